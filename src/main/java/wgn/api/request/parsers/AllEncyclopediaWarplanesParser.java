package wgn.api.request.parsers;

import java.io.IOException;
import java.io.Reader;

import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.parsers.utils.WoWPAEncyclopediaParserUtils;

/**
 * Streaming parser that passes the response reader to the warplane encyclopedia utilities and
 * returns all warplanes parsed from it.
 */
public class AllEncyclopediaWarplanesParser implements ResponseStreamingParser {

	@Override
	public Object parse( Reader reader ) throws IOException, ResponseException {
		return WoWPAEncyclopediaParserUtils.parseAllEncyclopediaWarplanes( reader );
	}
}
