/*
 * Exposes the vehicle encyclopedia parser through ResponseStreamingParser, returning its vehicle
 * map as a plain Object.
 */
package wgn.api.request.parsers;

import java.io.IOException;
import java.io.Reader;

import wgn.api.request.exceptions.ResponseException;

public class EncyclopediaVehicleListStreamingParser implements ResponseStreamingParser {

    @Override
    public Object parse(Reader in) throws IOException, ResponseException {
        return EncyclopediaParserUtils.parseEncyclopediaVehicles(in);
    }

}
