/*
 * Adapts the streaming parser interface for a block of account ids by handing the whole Reader to
 * PlayerParserUtils.parseVehicles and returning its result unchanged.
 */
package wgn.api.request.parsers;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

import wgn.api.request.exceptions.ResponseException;

public class VehicleStreamingParser extends BlockResponseStreamingParser {

    public VehicleStreamingParser(List<Long> block) {
        super(block);
    }

    @Override
    public Object parse(Reader reader) throws IOException, ResponseException {
        return PlayerParserUtils.parseVehicles(reader);
    }
}
