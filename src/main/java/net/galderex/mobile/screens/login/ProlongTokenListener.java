/*
 * Receives the outcome of the token prolongation started by AuthorizationCheckCallback and opens
 * the profile with the same delay after either failure or success. Only success records the
 * prolongation: it stores the new timestamp and marks the token type as prolonged. After a failure
 * the old timestamp stays, so the next check tries to prolong again.
 */
package net.galderex.mobile.screens.login;

import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.objectmodel.Cluster;

import wgn.api.request.RequestListener;

final class ProlongTokenListener implements RequestListener {
    final AuthorizationCheckCallback authListener;
    /**
     * This time was taken before the request was sent, not when it completed.
     */
    final long timestamp;
    final Cluster cluster;
    final long accountId;
    final String accountName;
    final Long clanId;

    ProlongTokenListener(AuthorizationCheckCallback aAuthListener, long aTimestamp, Cluster aCluster,
            long aAccountId, String aAccountName, Long aClanId) {
        authListener = aAuthListener;
        timestamp = aTimestamp;
        cluster = aCluster;
        accountId = aAccountId;
        accountName = aAccountName;
        clanId = aClanId;
    }

    @Override
    public void onError(wgn.api.request.errors.Error error) {
        authListener.checkRunnable.activity.openProfileWithDelay(cluster, accountId, accountName, clanId, LoginOpenIDActivity.SPLASH_SCREEN_VISIBILITY_IS_AUTHORIZED_TIME_MILLIS);
    }

    @Override
    public void onSuccess(Object object) {
        Prefs.putLong(authListener.checkRunnable.activity.getAppContext(), "prolong_token_timestamp", timestamp);
        Prefs.putString(authListener.checkRunnable.activity.getAppContext(), "access_token_type", "PROLONG");
        authListener.checkRunnable.activity.openProfileWithDelay(cluster, accountId,
                accountName, clanId, LoginOpenIDActivity.SPLASH_SCREEN_VISIBILITY_IS_AUTHORIZED_TIME_MILLIS);

    }

}
