/*
 * Wraps the private SharedPreferences file WG_PREFS with typed getters and setters; every put
 * commits synchronously and ignores commit's result. Long sets are stored as one comma-separated
 * string, so putLongSet and getLongSet must be used as a pair on a key.
 */
package net.galderex.mobile.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

public final class Prefs {
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("WG_PREFS", Context.MODE_PRIVATE);
    }

	public static void putLong(Context context, String key, long value) {
		context.getSharedPreferences("WG_PREFS", Context.MODE_PRIVATE).edit().putLong(key, value).commit();
	}
	
	public static long getLong(Context context, String key, long defaultValue) {
		return context.getSharedPreferences("WG_PREFS", Context.MODE_PRIVATE).getLong(key, defaultValue);
	}
	
	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences("WG_PREFS", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
	
	public static String getString(Context context, String key, String defaultValue) {
		return context.getSharedPreferences("WG_PREFS", Context.MODE_PRIVATE).getString(key, defaultValue);
	}	
	
	public static void putBoolean(Context context, String key, boolean value) {
		context.getSharedPreferences("WG_PREFS", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}
	
	/**
	 * Unlike getLong and getString, takes no default and reads an absent key as false.
	 */
	public static boolean getBoolean(Context context, String key) {
		return context.getSharedPreferences("WG_PREFS", Context.MODE_PRIVATE).getBoolean(key, false);
	}	
	
    /**
     * Writes the values joined by commas after dropping the trailing comma, e.g. [3, 7] becomes
     * "3,7"; null or empty input stores an empty string.
     */
    public static void putLongSet(Context context, String key, Collection<Long> values) {
        StringBuilder builder = new StringBuilder();
        if (values != null && values.size() > 0) {
            for (long value : values) {
                builder.append(value).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
        }
        String value = builder.toString();
        getPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * A missing key reads as "", and StringTokenizer skips empty tokens, so it yields an empty
     * set; duplicates collapse, order is not kept, and a non-numeric token throws
     * NumberFormatException.
     */
    public static Set<Long> getLongSet(Context context, String key) {
        String value = getPrefs(context).getString(key, "");
        Set<Long> set = new HashSet<Long>();
        StringTokenizer tokenizer = new StringTokenizer(value, ",");
        while (tokenizer.hasMoreTokens()) {
            set.add(Long.parseLong(tokenizer.nextToken()));
        }
        return set;
    }
}
