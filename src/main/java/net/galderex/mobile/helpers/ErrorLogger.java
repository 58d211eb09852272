package net.galderex.mobile.helpers;

import android.util.Log;

public final class ErrorLogger {

	/**
	 * Writes the stack trace to logcat, then passes the throwable to d.a.
	 */
	public static void logError(String logTag, Throwable throwable) {
		Log.e(logTag, Log.getStackTraceString(throwable));
    	com.a.a.d.a(throwable);
	}
	
}
