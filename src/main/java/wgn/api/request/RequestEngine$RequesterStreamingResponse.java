package wgn.api.request;

import java.io.Reader;
import java.util.List;
import java.util.Map;

/**
 * Holds an open reader over the response body; whoever consumes it has to close it.
 */
public class RequestEngine$RequesterStreamingResponse extends RequestEngine$RequesterResponse {

    private Reader mReader;

    public RequestEngine$RequesterStreamingResponse(Reader reader, Map<String, List<String>> headerFields) {
        super(headerFields);

        mReader = reader;
    }

    public Reader getReader() {
        return mReader;
    }

}
