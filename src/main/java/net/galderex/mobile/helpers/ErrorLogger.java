package net.galderex.mobile.helpers;

import android.util.Log;

import com.crash.report.CrashReporter;

public final class ErrorLogger {

	/**
	 * Writes the stack trace to logcat, then reports the throwable to the crash reporter.
	 */
	public static void logError(String logTag, Throwable throwable) {
		Log.e(logTag, Log.getStackTraceString(throwable));
    	CrashReporter.logException(throwable);
	}
	
}
