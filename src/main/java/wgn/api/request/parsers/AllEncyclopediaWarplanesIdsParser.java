/*
 * Streaming parser that hands the whole response reader to the warplane encyclopedia utilities and
 * returns the list of warplane ids they read.
 */
package wgn.api.request.parsers;

import java.io.IOException;
import java.io.Reader;

import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.parsers.utils.WoWPAEncyclopediaParserUtils;

public class AllEncyclopediaWarplanesIdsParser implements ResponseStreamingParser {

	@Override
	public Object parse( Reader reader ) throws IOException, ResponseException {
		return WoWPAEncyclopediaParserUtils.parseEncyclopediaWarplanesIds( reader );
	}
}
