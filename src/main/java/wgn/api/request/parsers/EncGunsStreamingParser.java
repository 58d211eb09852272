/*
 * Streaming parser for gun encyclopedia responses; it forwards the response reader to
 * GunParserUtils and returns whatever that produces.
 */
package wgn.api.request.parsers;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

import wgn.api.request.exceptions.ResponseException;

public class EncGunsStreamingParser extends BlockResponseStreamingParser {

	public EncGunsStreamingParser( List<Long> block ) {
		super( block );
	}

	@Override
	public Object parse( Reader reader ) throws IOException, ResponseException {
		
		return GunParserUtils.parseGun( reader );
	}

}
