package wgn.api.request.parsers;

import java.io.IOException;
import java.io.Reader;

import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.parsers.utils.WoWPAEncyclopediaParserUtils;

/**
 * Parser for processing response from the server and preparing data about warplanes.
 */

public class EncyclopediaWarplanesParser implements ResponseStreamingParser {
    /**
     * The parsed warplane data is returned as Object, so callers must cast to the type the utility
     * produces.
     */
    @Override
    public Object parse(Reader in) throws IOException, ResponseException {
        return WoWPAEncyclopediaParserUtils.parseEncyclopediaWarplanes(in);
    }
}
