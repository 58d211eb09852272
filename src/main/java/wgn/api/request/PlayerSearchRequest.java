/*
 * Builds the account/list/ request. It always sends the search text and the result limit, the
 * limit as its decimal string, so 10 becomes limit=10.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class PlayerSearchRequest extends RequestInfo {
	private String mQuery;
	private int mLimit;

	public PlayerSearchRequest(final String language,
			final ResponseParser parser, final ExceptionLogger logger,
			final String query, final int limit) {
		super(language, parser, logger);
		mQuery = query;
		mLimit = limit;
	}

	@Override
	public String getMethodName() {
		return "account/list/";
	}

	@Override
	public void addRequestParams(final List<NameValuePair> params) {
		final NameValuePair nameValuePairSearch = new BasicNameValuePair(
				"search", mQuery);
		params.add(nameValuePairSearch);
		final NameValuePair nameValuePairLimit = new BasicNameValuePair("limit",
				String.valueOf(mLimit));
		params.add(nameValuePairLimit);
	}
}
