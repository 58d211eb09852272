package net.galderex.framework.util;

import android.content.Context;

import net.galderex.wowpa.R;

import wgn.api.request.errors.ConnectionError;

/**
 * Texts the screens show for the application itself and for failed requests.
 */
public final class AppTitleProvider {

    private AppTitleProvider() {
    }

    public static String getTitle(Context context) {
        return context.getString(R.string.application_title);
    }

    /**
     * A connection failure gets its own text; any other error, or none, the general loading error.
     */
    public static String getErrorMessage(Context context, wgn.api.request.errors.Error error) {
        // Compared by identity with the CONNECTION_ERROR constant. A null error falls through to
        // the general text.
        if (error == ConnectionError.CONNECTION_ERROR) {
            return context.getString(R.string.connection_error);
        }
        return context.getString(R.string.loading_error);
    }
}
