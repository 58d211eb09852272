package com.crash.report;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash-reporting service that the app starts in AssistantApp and hands caught
 * errors and breadcrumbs to: writes to android.util.Log, no network.
 */
public final class CrashReporter {

    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    /** Starts crash reporting for the application. */
    public static void start(Context context) {
        Log.i(TAG, "crash reporting started for " + context.getPackageName());
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }
}
