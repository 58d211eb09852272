package wgn.api.utils;

import android.content.Context;

/**
 * Resolves the value sent as the "language" request parameter.
 */
public final class LocaleManager {

    private LocaleManager() {
    }

    /**
     * Returns the given language code as the API expects it.
     */
    public static String getLocale(Context context, String language) {
        // Passes the code through unchanged, so null stays null.
        return language;
    }
}
