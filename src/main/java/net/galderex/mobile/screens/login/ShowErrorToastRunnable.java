/*
 * Shows a long toast for an API error. The string resource is looked up in ERRORS by the error's
 * message, and DEFAULT_ERROR is used when the message has no entry.
 */
package net.galderex.mobile.screens.login;

import android.widget.Toast;

final class ShowErrorToastRunnable implements Runnable {
    final LoginOpenIDActivity activity;
    final wgn.api.request.errors.Error error;

    ShowErrorToastRunnable(LoginOpenIDActivity aActivity, wgn.api.request.errors.Error aError) {
        activity = aActivity;
        error = aError;
    }

    @Override
    public void run() {
        Integer resId = LoginOpenIDActivity.ERRORS.get(error.message());
        resId = resId == null ? LoginOpenIDActivity.DEFAULT_ERROR : resId;

        String text = activity.getAppContext().getResources().getString(resId);
        Toast.makeText(activity.getAppContext(), text, Toast.LENGTH_LONG).show();

    }
}
