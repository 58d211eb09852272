package net.galderex.mobile.screens;

import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.popup.OnConfirmListener;

import wgn.api.authorization.AuthorizationProvider;

/**
 * Confirms logout: the stored login and the session's account are cleared, then the login screen
 * opens.
 */
final class LoginRequiredListener implements OnConfirmListener {
    final MainActivity activity;

    LoginRequiredListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Everything is cleared through the application context before the login screen opens, so
        // that screen finds no account.
        AuthorizationProvider.clearCredential(activity.getAppContext());
        UserSession.getInstance().setAccountId(activity.getAppContext(), null);
        UserSession.getInstance().setNickname(activity.getAppContext(), null);
        activity.openMenuLoginScreen();
    }
}
