/*
 * Handles the result of the startup authorization check. When the user is authorized, it settles
 * the cluster and gathers the clan id, nickname and account id, then opens the profile either
 * directly or after prolonging the access token. When the user is not authorized, it returns to
 * the login screen and clears stored credentials and caches. It reaches the activity only through
 * checkRunnable, which ProlongTokenListener also uses through its back-reference.
 */
package net.galderex.mobile.screens.login;

import android.content.Context;

import java.util.Date;

import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.cluster.UserSession;

import wgn.api.authorization.AuthorizationProvider;
import wgn.api.authorization.AuthorizationProvider.AuthorizationCheckListener;
import wgn.api.provider.AuthProvider;
import wgn.api.wotobject.Cluster;

final class AuthorizationCheckCallback implements AuthorizationCheckListener {
    final CheckAuthorizationRunnable checkRunnable;

    AuthorizationCheckCallback(CheckAuthorizationRunnable aCheckRunnable) {
        checkRunnable = aCheckRunnable;
    }

    @Override
    public void isAuthorized(Cluster wgnCluster, long accountId) {
        net.galderex.mobile.objectmodel.Cluster selectedCluster = checkRunnable.activity.getClusterManager().getSelectedCluster(checkRunnable.activity.getAppContext());
        net.galderex.mobile.objectmodel.Cluster cluster = checkRunnable.activity.getClusterManager().findClusterByWgnCluster(wgnCluster);

        // Saves the found cluster if none is selected yet.
        if (selectedCluster == null && cluster != null) {
            checkRunnable.activity.getClusterManager().saveSelectedCluster(checkRunnable.activity, cluster);
        }

        // An already selected cluster takes precedence. The cluster matched from the API result is
        // used only when none was selected, and it may itself be null.
        selectedCluster = selectedCluster == null ? cluster : selectedCluster;

        UserSession session = UserSession.getInstance();
        Context appContext = checkRunnable.activity.getAppContext();
        // Loads the clan id from the preferences when it is not known yet.
        if (session.clanId == -1L) {
            session.clanId = Prefs.getLong(appContext, "KEY_CLAN_ID", -1L);
        }
        // -1 marks an unknown clan id, both in the session and as the preference default, and it
        // is passed on as 0. So a user with no stored clan opens the profile with clanId 0.
        Long clanId = session.clanId != -1L ? session.clanId : 0L;

        String accountName = UserSession.getInstance().getNickname(checkRunnable.activity.getAppContext());

        long timeStamp = Prefs.getLong(checkRunnable.activity.getAppContext(), "prolong_token_timestamp", 0L);
        long currentTimeStamp = new Date().getTime();

        // A zero timestamp means no prolongation was ever recorded, so the current time is stored
        // as the starting point and the profile opens without prolonging.
        if (timeStamp == 0) {
            Prefs.putLong(checkRunnable.activity.getAppContext(), "prolong_token_timestamp", currentTimeStamp);
            checkRunnable.activity.openProfileWithDelay(selectedCluster, accountId, accountName, clanId, LoginOpenIDActivity.SPLASH_SCREEN_VISIBILITY_IS_AUTHORIZED_TIME_MILLIS);
        } else {
            // The token is prolonged once a week.
            if (currentTimeStamp - timeStamp < LoginOpenIDActivity.PROLONG_TOKEN_TIME) {
                // With a stored time T, the profile opens at once while now minus T is below
                // PROLONG_TOKEN_TIME; otherwise it opens from ProlongTokenListener after the
                // request.
                checkRunnable.activity.openProfileWithDelay(selectedCluster, accountId, accountName, clanId, LoginOpenIDActivity.SPLASH_SCREEN_VISIBILITY_IS_AUTHORIZED_TIME_MILLIS);
            } else {
                // currentTimeStamp is handed to the listener so that the stored timestamp advances
                // only if the prolongation succeeds.
                AuthProvider.getInstance().prolongAccessToken(checkRunnable.activity.getAppContext(), null,
                        new ProlongTokenListener(this, currentTimeStamp, selectedCluster, accountId, accountName, clanId));
            }
        }
    }

    @Override
    public void isNotAuthorized() {
        // The splash is only scheduled to hide, so credentials and caches are cleared while it is
        // still visible.
        checkRunnable.activity.logLoginScreen();
        checkRunnable.activity.hideSplashScreenAfterDelay(LoginOpenIDActivity.SPLASH_SCREEN_DEFAULT_VISIBILITY_TIME_IN_MILLIS);
        AuthorizationProvider.clearCredential(checkRunnable.activity.getAppContext());
        checkRunnable.activity.clearCaches();
    }

}
