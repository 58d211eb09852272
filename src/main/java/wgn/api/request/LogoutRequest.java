/*
 * Builds the auth/logout/ API request. Its only added parameter is access_token, and the parent
 * gets null for both the parser and the logger.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LogoutRequest extends RequestInfo {
	private String mAccessToken;

	public LogoutRequest(final String language, final String accessToken) {
		super(language, null, null);
		mAccessToken = accessToken;
	}

	@Override
	public String getMethodName() {
		return "auth/logout/";
	}

	@Override
	public void addRequestParams(final List<NameValuePair> params) {
		params.add(new BasicNameValuePair("access_token", mAccessToken));
	}
}
