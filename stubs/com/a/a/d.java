package com.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash-reporting service the app starts in AssistantApp and hands caught
 * errors to (obfuscated name kept): writes to android.util.Log, no network.
 */
public final class d {

    private static final String TAG = "CrashReporting";

    private d() {
    }

    /** Starts crash reporting for the application. */
    public static void a(Context context) {
        Log.i(TAG, "crash reporting started for " + context.getPackageName());
    }

    /** Reports a caught error. */
    public static void a(Throwable throwable) {
        Log.e(TAG, "caught error", throwable);
    }
}
