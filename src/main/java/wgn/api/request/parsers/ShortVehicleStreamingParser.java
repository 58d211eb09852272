package wgn.api.request.parsers;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

import wgn.api.request.exceptions.ResponseException;

/**
 * Streaming parser for short vehicles response
 */
public class ShortVehicleStreamingParser extends BlockResponseStreamingParser {

    /**
     * Default constructor
     *
     * @param block account ids for parse
     */
    public ShortVehicleStreamingParser(List<Long> block) {
        super(block);
    }

    /**
     * Parse vehicles from reader
     */
    @Override
    public Object parse(Reader reader) throws IOException, ResponseException {
        // The block given to the constructor is not used here; every account in the response is
        // returned.
        return PlayerParserUtils.parseVehicles(reader);
    }
}
