/*
 * Returns the whole JSON response rendered as a string, without extracting any field.
 */
package wgn.api.request.parsers;

import org.json.JSONObject;

public class OpenIdPageParser implements ResponseDomParser {

    @Override
    public Object parse(JSONObject response) {
        return response.toString();
    }
    
}
