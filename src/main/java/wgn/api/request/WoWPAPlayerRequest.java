/*
 * Builds the account/info/ request for account ids plus a language, both passed to the base class.
 * An optional access token from the second constructor is appended after the base parameters.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.I18nLanguage;

public class WoWPAPlayerRequest extends BlockRequestInfoRegular {
	
	/**
	 * Null unless the five-argument constructor was used; a null token sends no access_token pair.
	 */
	private String mAccessToken;
	
	public WoWPAPlayerRequest(ResponseParser responseParser, ExceptionLogger exceptionLogger, I18nLanguage language, List<Long> accountIds) {
		super(responseParser, exceptionLogger, language, accountIds);
	}
	
	public WoWPAPlayerRequest(ResponseParser responseParser, ExceptionLogger exceptionLogger, I18nLanguage language, List<Long> accountIds, String accessToken) {
		super(responseParser, exceptionLogger, language, accountIds);
		mAccessToken = accessToken;
	}

	@Override
	protected String getParamNameForIds() {
		return "account_id";
	}

	@Override
	public String getMethodName() {
		return "account/info/";
	}

	@Override
	public void addRequestParams(List<NameValuePair> requestParams) {
		// The base parameters go first, then the token.
		super.addRequestParams(requestParams);
		if (mAccessToken != null) {
			requestParams.add(new BasicNameValuePair("access_token", mAccessToken));
		}
	}	
}
