package wgn.api.request;

import java.util.List;
import java.util.Map;

/**
 * Response that holds the full body as one String for JSONObject parsing.
 */
public class RequestEngine$RequesterDomResponse extends RequestEngine$RequesterResponse {

    private String mResponse;

    public RequestEngine$RequesterDomResponse(String response, Map<String, List<String>> headerFields) {
        super(headerFields);
        mResponse = response;
    }

    public String getResponse() {
        return mResponse;
    }

}
