package wgn.api;

/**
 * Exception is thrown when some errors were occurred during HTTP cache initialization.
 */
public class HttpResponseCacheInitializationException extends Exception {

	private static final long serialVersionUID = 8695866465940783914L;

	@Override
	public String getMessage() {
		// The message is fixed and ignores any cause, so the underlying failure is not reported
		// through it.
		return "Failed to initialize http response cache";
	}
}
