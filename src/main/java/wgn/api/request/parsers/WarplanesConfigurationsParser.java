/*
 * Passes the response Reader straight to
 * WoWPAEncyclopediaParserUtils.parseWarplanesConfigurations, so all reading and error handling are
 * those of that method.
 */
package wgn.api.request.parsers;

import java.io.IOException;
import java.io.Reader;

import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.parsers.utils.WoWPAEncyclopediaParserUtils;

public class WarplanesConfigurationsParser implements ResponseStreamingParser {

    @Override
    public Object parse(Reader in) throws IOException, ResponseException {
        return WoWPAEncyclopediaParserUtils.parseWarplanesConfigurations(in);
    }
}
