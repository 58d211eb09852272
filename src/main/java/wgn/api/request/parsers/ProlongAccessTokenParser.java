package wgn.api.request.parsers;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.ProlongAccessTokenResponse;

/**
 * Parser for prolong access token
 */
public class ProlongAccessTokenParser implements ResponseDomParser {

    /**
     * Default constructor
     */
    public ProlongAccessTokenParser() {
        super();
    }

    /**
     * Parse response
     *
     * @param json the source data
     * @return prolong access token response
     */
    @Override
    public Object parse(JSONObject json) throws JSONException {
        // The payload sits under data; a missing data object throws JSONException.
        json = json.getJSONObject("data");
        String accessToken = json.optString("access_token");
        // optLong gives 0 for an absent account_id or expires_at.
        long accountId = json.optLong("account_id");
        long expiresAt = json.optLong("expires_at");
        return new ProlongAccessTokenResponse(accessToken, accountId, expiresAt);
    }
}
