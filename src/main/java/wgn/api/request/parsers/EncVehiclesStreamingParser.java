/*
 * Delegates the whole streamed vehicle response to EncyclopediaParserUtils, so all reading of the
 * JSON tokens happens there.
 */
package wgn.api.request.parsers;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

import wgn.api.request.exceptions.ResponseException;

/**
 * This streaming response parser translates vehicle response into encyclopedia vehicles.
 *
 */
public class EncVehiclesStreamingParser extends BlockResponseStreamingParser {

	/**
	 * The requested ids are stored in the inherited block field.
	 */
	public EncVehiclesStreamingParser( List<Long> block  ) {
		super( block );
	}

	@Override
	public Object parse( Reader reader ) throws IOException, ResponseException {
		
		// Both IOException from reading and ResponseException from the utility pass straight to
		// the caller.
		return EncyclopediaParserUtils.parseEncyclopediaVehicles( reader );
	}

}
