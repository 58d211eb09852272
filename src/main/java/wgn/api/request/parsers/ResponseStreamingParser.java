package wgn.api.request.parsers;

import java.io.IOException;
import java.io.Reader;

import wgn.api.request.exceptions.ResponseException;

/**
 * Interface for streaming parsers
 */
public interface ResponseStreamingParser extends ResponseParser {

    /**
     * Parse Reader return Object
     *
     * @param reader the source data
     * @return response object
     * @throws IOException
     * @throws ResponseException
     */
    public Object parse(Reader reader) throws IOException, ResponseException;
}
