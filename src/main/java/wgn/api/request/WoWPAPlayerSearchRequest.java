/*
 * Builds the account/list/ search request from a query string and a result limit, both stored by
 * the constructor.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class WoWPAPlayerSearchRequest extends RequestInfo {

	private String mQuery;
	private int mLimit;
	
	public WoWPAPlayerSearchRequest(ResponseParser responseParser, ExceptionLogger exceptionLogger, String query, int limit) {
		super(responseParser, exceptionLogger);
		mQuery = query;
		mLimit = limit;
	}
	
	@Override
	public String getMethodName() {
		return "account/list/";
	}

	@Override
	public void addRequestParams(List<NameValuePair> requestParams) {
		// QUERY
		requestParams.add(new BasicNameValuePair("search", mQuery));
		
		// LIMIT
		if ( (mLimit > 0) && (mLimit <= 100)) {
			// Reached only for limits from 1 to 100. A value of 0, a negative value or a larger
			// one sends no limit; for example, 150 is dropped rather than clamped.
			requestParams.add(new BasicNameValuePair("limit", String.valueOf(mLimit)));
		}
	}	
}
