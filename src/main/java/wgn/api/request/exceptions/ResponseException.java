/*
 * Describes an error answer from the API: error code and text, plus the account, cluster, request,
 * parameters and raw response when known. The full constructor builds a single log message; the
 * short one keeps only code and text. The copy constructor lets loggers rethrow an equivalent
 * exception.
 */
package wgn.api.request.exceptions;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.wotobject.Cluster;

public class ResponseException extends Exception {

	private static final long serialVersionUID = 8695866465958738158L;

	private int mErrorCode;
	private String mErrorMessage;
	private String mMessage;
	private long mAccountId;
	private Cluster mCluster;
	private String mRequest;
	private List<NameValuePair> mParams;
	private String mResponse;

	/**
	 * cluster must be non-null because its toString is called while building the message.
	 */
	public ResponseException( long accountId, Cluster cluster, String request, List<NameValuePair> params, int errorCode, String errorMessage, String response ) {
		mMessage = errorMessage;
		mAccountId = accountId;
		mCluster = cluster;
		mRequest = request;
		mParams = params;
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
		mResponse = response;

		// Example: errorMessage "INVALID", response null gives "Error: INVALIDCluster: ...,
		// Response: unable to log response - streaming parser is used"; a null response marks a
		// reply read by a streaming parser.
		mMessage = "Error: " + errorMessage
				+ "Cluster: " + cluster.toString()
				+ ", AccountId: " + accountId
				+ ", Request: " + request
				+ " Params: " + params
				+ ", Response: " + ( response == null ? "unable to log response - streaming parser is used" : response );
	}

	/**
	 * Leaves the message, cluster and request data null, so getMessage returns null for exceptions
	 * made this way.
	 */
	public ResponseException( int errorCode, String errorMessage ) {
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}

	public ResponseException( ResponseException e ) {
		this( e.mAccountId, e.mCluster, e.mRequest, e.mParams, e.mErrorCode, e.mErrorMessage, e.mResponse );
	}

	@Override
	public String getMessage() {
		return mMessage;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}
