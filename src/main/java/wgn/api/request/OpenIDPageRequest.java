/*
 * Builds the auth/login/ API request with no exception logger. Its only added parameter is
 * redirect_uri, set to the URL given to the constructor.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.parsers.ResponseParser;

public class OpenIDPageRequest extends RequestInfo {
	private String mRedirectUrl;

	public OpenIDPageRequest(final String language, final ResponseParser parser,
			final String redirectUrl) {
		super(language, parser, null);
		mRedirectUrl = redirectUrl;
	}

	@Override
	public String getMethodName() {
		return "auth/login/";
	}

	@Override
	public void addRequestParams(final List<NameValuePair> params) {
		final NameValuePair nameValuePair = new BasicNameValuePair(
				"redirect_uri", mRedirectUrl);
		params.add(nameValuePair);
	}
}
