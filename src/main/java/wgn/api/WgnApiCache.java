package wgn.api;

import android.content.Context;

import java.io.File;

import wgn.api.request.RequestEngine;

/**
 * Static entry point that hands response cache setup to the shared RequestEngine for the given
 * context.
 */
public class WgnApiCache {

	/**
	 * Initializes the cache for request results.
	 * @param context
	 * @param responseCacheSize  The maximum number of bytes the response cache can use
	 * on the filesystem
	 * @param responseCacheDir The directory to use to operate response cache
	 */
	public static void initResponseCache(Context context, int responseCacheSize, File responseCacheDir) {
		// The engine is obtained per context, so the cache is set up on the same instance that
		// later requests use.
		final RequestEngine requestEngine = RequestEngine.getInstance(context);
		requestEngine.initResponseCache(responseCacheSize, responseCacheDir);
	}
}
