package wgn.api.utils;

import android.util.Log;

/**
 * Writes the API client's caught throwables to logcat under the caller's tag.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * Logs the whole stack trace as one message; w does the same at warning level.
     */
    public static void e(String tag, Throwable throwable) {
        Log.e(tag, Log.getStackTraceString(throwable));
    }

    public static void w(String tag, Throwable throwable) {
        Log.w(tag, Log.getStackTraceString(throwable));
    }
}
