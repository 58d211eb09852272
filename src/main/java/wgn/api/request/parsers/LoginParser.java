package wgn.api.request.parsers;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.LoginResponse;

/**
 * Parser implementation to handle authorization result
 *
 */
public class LoginParser implements ResponseDomParser {

	/**
	 * Parses object from json response 
	 * 
	 * @param response json response
	 * @return Object instance constructed from json object
	 * @throws JSONException if an error in structure of json data occurs
	 */
	@Override
	public Object parse(JSONObject response) throws JSONException {
	    // The response must contain a "data" object, or getJSONObject throws JSONException. The
	    // fields inside are read with opt, so a missing one becomes 0 or an empty string instead
	    // of failing.
	    JSONObject data = response.getJSONObject("data");
		long accountId = data.optLong("account_id");
		String nickname = data.optString("nickname");
		String accessToken = data.optString("access_token");
		long expiresAt = data.optLong("expires_at");
		return new LoginResponse(accountId, nickname, accessToken, expiresAt);
	}
	
}
