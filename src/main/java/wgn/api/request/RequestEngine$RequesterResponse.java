package wgn.api.request;

import java.util.List;
import java.util.Map;

/**
 * Base response type carrying the header fields of a 200 reply, used when building
 * ParserException.
 */
public class RequestEngine$RequesterResponse {

    private Map<String, List<String>> mHeaderFields;

    public RequestEngine$RequesterResponse(Map<String, List<String>> headerFields) {
        mHeaderFields = headerFields;
    }

    public Map<String, List<String>> getHeaderFields() {
        return mHeaderFields;
    }

}
