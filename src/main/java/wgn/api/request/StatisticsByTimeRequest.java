/*
 * Builds the account-by-time statistics request: the hours-ago list goes to the base class, and
 * this class adds only the account id, which the constructor checks before storing.
 */
package wgn.api.request;

import android.annotation.SuppressLint;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

@SuppressLint("UseSparseArrays")
public class StatisticsByTimeRequest extends BlockRequestInfoRegular {
	
	private Long mAccountId;
	
	public StatisticsByTimeRequest (String language, ResponseParser responseParser, ExceptionLogger exceptionLogger, Long accountId, List<Long> hoursAgo) {
		super(language, responseParser, exceptionLogger, hoursAgo);
		// Rejects a null, zero or negative account id with IllegalArgumentException, so
		// addRequestParams never sends a missing id.
		if ( (accountId == null) || (accountId <= 0) )
			throw new IllegalArgumentException("StatisticsByTimeRequest, (accountId == null) || (accountId <= 0)");
		else
			mAccountId = accountId;
	}

	@Override
	protected String getParamNameForIds() {
		// Key under which the hours-ago list is sent.
		return "hours_ago";
	}

	@Override
	public String getMethodName() {
		return "stats/accountbytime/";
	}

	@Override
	public void addRequestParams(List<NameValuePair> requestParams) {
		requestParams.add(new BasicNameValuePair("account_id", String.valueOf(mAccountId)));
	}
	
}
