/*
 * Starts the authorization check for the app context and routes the answer to an
 * AuthorizationCheckCallback, which reaches the activity through this runnable.
 */
package net.galderex.mobile.screens.login;

import wgn.api.authorization.AuthorizationProvider;

final class CheckAuthorizationRunnable implements Runnable {

    final LoginOpenIDActivity activity;

    CheckAuthorizationRunnable(LoginOpenIDActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void run() {
        AuthorizationProvider.isAuthorized(activity.getAppContext(), new AuthorizationCheckCallback(this));
    }

}
