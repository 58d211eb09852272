/*
 * Builds the request for the account-by-date statistics method: the constructor stores the account
 * id, date range and interval, and addRequestParams turns them into name-value pairs in the list
 * it is given. The start date is required, while the interval and end date are sent only when they
 * are non-null.
 */
package wgn.api.request;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

@SuppressLint("UseSparseArrays")
public class StatisticsByDateRequest extends RequestInfo {

	/**
	 * Joins the date part and the time part into one value shaped like yyyy-MM-ddTHH:mm:ss.
	 */
	private static final String DATE_AND_TIME_DELIMITER = "T";
	
	private Long mAccountId;
	private Date mFromDate;
	private Date mToDate;
	private Integer mIntervals;

	public StatisticsByDateRequest(String language, ResponseParser responseParser, ExceptionLogger exceptionLogger, Long accountId, Date fromDate, Date toDate, Integer intervals) {
		super(language, responseParser, exceptionLogger);
		mAccountId = accountId;
		mFromDate = fromDate;
		mToDate = toDate;
		mIntervals = intervals;
	}

	@Override
	public String getMethodName() {
		return "stats/accountbydate/";
	}

	@Override
	public void addRequestParams(List<NameValuePair> requestParams) {
		// Both formatters use the default locale and time zone, so the values sent are local
		// wall-clock times. New instances are made on each call.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		requestParams.add(new BasicNameValuePair("account_id", String.valueOf(mAccountId)));
		requestParams.add(new BasicNameValuePair("from_date", dateFormat.format(mFromDate) + DATE_AND_TIME_DELIMITER + timeFormat.format(mFromDate)));
		if (mIntervals != null) {
			requestParams.add(new BasicNameValuePair("interval", String.valueOf(mIntervals)));
		}
		if (mToDate != null) {
			requestParams.add(new BasicNameValuePair("to_date", dateFormat.format(mToDate) + DATE_AND_TIME_DELIMITER + timeFormat.format(mToDate)));
		}
	}
	
}
