package wgn.api.provider;

import wgn.api.request.errors.Error;

/**
 * Listener, that is used to pass errors with non-required implementation for the calling class. 
 * It's useful for passing errors that are not directly handled by sender's class
 * 
 */

public interface ProviderListener {
	/**
	 * Receives an error that the sender does not handle itself; callers may ignore it.
	 */
	public void receivedError(Error error);
}
