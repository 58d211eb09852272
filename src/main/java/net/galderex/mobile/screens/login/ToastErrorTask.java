/*
 * Runnable that holds an error and shows it through the activity's toast method when run, so the
 * call can be deferred.
 */
package net.galderex.mobile.screens.login;

final class ToastErrorTask implements Runnable {

    final LoginOpenIDActivity activity;

    final wgn.api.request.errors.Error error;

    ToastErrorTask(final LoginOpenIDActivity activity, final wgn.api.request.errors.Error error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        activity.toast(error);
    }

}
