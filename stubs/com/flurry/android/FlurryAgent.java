package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flurry analytics agent: writes sessions and events to android.util.Log, no
 * network. Each logged event is also kept in {@link #LOGGED_EVENTS} as "eventId {params}".
 */
public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    /** The events logged so far in this process, oldest first. */
    public static final List<String> LOGGED_EVENTS = new ArrayList<String>();

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "session started");
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session ended");
    }

    public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        String event = eventId + " " + parameters;
        synchronized (LOGGED_EVENTS) {
            LOGGED_EVENTS.add(event);
        }
        Log.i(TAG, (timed ? "timed event " : "event ") + event);
    }
}
