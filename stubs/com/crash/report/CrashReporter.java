package com.crash.report;

import android.util.Log;

/**
 * Stand-in for the crash-report service's breadcrumb log: writes to android.util.Log, no network.
 */
public final class CrashReporter {

    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }
}
