/*
 * Wraps an org.json JSONException from response parsing together with the cluster and HTTP headers
 * of the failing request, so it can be caught as a JSONException. getMessage returns a combined
 * text built once in the constructor.
 */
package wgn.api.request.exceptions;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

import wgn.api.wotobject.Cluster;

public class ParserException extends JSONException {

	private static final long serialVersionUID = 8695866465940738158L;

	private Cluster mCluster;
	private Map<String, List<String>> mHeaders;
	private JSONException mParent;
	private String mMessage;

	public ParserException( Cluster cluster, Map<String, List<String>> headers, JSONException parent ) {
		super( parent.getMessage() );

		mCluster = cluster;
		mHeaders = headers;
		mParent = parent;

		// Null headers are written as a placeholder; cluster and parent must be non-null because
		// both are dereferenced here.
		String headerString = mHeaders != null ? headers.toString() : "[headers == null]";
		mMessage = "Cluster: " + cluster.toString() + ", Headers: " + headerString + ", Message" + parent.getMessage();
	}

	public ParserException( ParserException e ) {
		// Shares the same header map and parent references rather than copying them.
		this( e.mCluster, e.mHeaders, e.mParent );
	}

	@Override
	public String getMessage() {
		return mMessage;
	}
}
