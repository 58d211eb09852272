/*
 * Logs an analytics event to Flurry with one key/value parameter, passing true so Flurry records
 * it as timed.
 */
package net.galderex.mobile.helpers;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public final class EventLogger {

	public static void logEvent(String eventId, String key, String value) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put(key, value);
		FlurryAgent.logEvent(eventId, parameters, true);
	}
}
