/*
 * Wraps an unexpected failure during an API call, recording the account, request, parameters, raw
 * response and the failure's message as one text.
 */
package wgn.api.request.exceptions;

import java.util.List;

import org.apache.http.NameValuePair;

public class UnknownApiException extends Exception {

	private static final long serialVersionUID = -8706948224461535060L;

	private String mMessage;

	public UnknownApiException( long accountId, String request, List<NameValuePair> params, String response, Throwable t ) {

		// t must be non-null; a null response or params is written as "null" by string
		// concatenation.
		mMessage = "AccountId: " + accountId
				+ ", Request: " + request
				+ " Params: " + params
				+ ", Response: " + response
				+ ", Throwable: " + t.getMessage();
	}

	@Override
	public String getMessage() {
		return mMessage;
	}
}
