/*
 * Builds the account/info/ request for a list of account ids passed to the base class under
 * account_id. The two constructors differ only in whether they store an access token, and
 * addRequestParams adds the token only when one was given.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class WoWPAAccountRequest extends BlockRequestInfoRegular {
	
	/**
	 * Stays null with the three-argument constructor, which makes addRequestParams skip
	 * access_token.
	 */
	private String mAccessToken;
	
	public WoWPAAccountRequest(ResponseParser responseParser, ExceptionLogger exceptionLogger, List<Long> accountIds) {
		super(responseParser, exceptionLogger, accountIds);
	}

	public WoWPAAccountRequest(ResponseParser responseParser, ExceptionLogger exceptionLogger, List<Long> accountIds, String accessToken) {
		super(responseParser, exceptionLogger, accountIds);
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
		if (mAccessToken != null) {
			requestParams.add(new BasicNameValuePair("access_token", mAccessToken));
		}
	}	
}
