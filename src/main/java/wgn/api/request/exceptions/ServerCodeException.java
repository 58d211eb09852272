/*
 * Carries a server error for a cluster together with the header text of the reply. The message is
 * recomputed whenever the cluster changes and stays empty until both cluster and headers are
 * present.
 */
package wgn.api.request.exceptions;

import wgn.api.wotobject.Cluster;

public class ServerCodeException extends Exception {
	
	private static final long serialVersionUID = -8706052624461535060L;
	
	private String mMessage;
	private Cluster mCluster;
	private String mHeaders;
	
	public ServerCodeException( Cluster cluster, String headers ) {
		mCluster = cluster;
		mHeaders = headers;
		updateMessage();
	}
	
	public ServerCodeException( ServerCodeException e ) {
		this( e.mCluster, e.mHeaders );
	}
	
	@Override
	public String getMessage() {
		return mMessage;
	}
	
	private void updateMessage() {
		// With a null cluster or null headers the message is "" rather than partly filled.
		mMessage = hasIngredients() ? "Cluster = " + mCluster.toString() + ", Message: " + mHeaders : "";
	}

	public Cluster getCluster() {
		return mCluster;
	}
	
	/**
	 * Setting the cluster later fills in the message if headers were already given.
	 */
	public void setCluster( Cluster cluster ) {
		mCluster = cluster;
		updateMessage();
	}
	
	private boolean hasIngredients() {
		return mCluster != null && mHeaders != null;
	}
}
