/*
 * Lets opening the profile be deferred by capturing the cluster, account id, name and clan id at
 * construction. run passes them unchanged, null included, to the activity's openProfileInternal,
 * exactly as OpenProfileRunnable does.
 */
package net.galderex.mobile.screens.login;

import net.galderex.mobile.objectmodel.Cluster;

final class OpenProfileFallbackRunnable implements Runnable {

    final LoginOpenIDActivity activity;
    final Cluster cluster;

    final Long accountId;
    final String accountName;
    final Long clanId;

    OpenProfileFallbackRunnable(LoginOpenIDActivity aActivity, Cluster aCluster,
            Long aAccountId, String aAccountName, Long aClanId) {

        activity = aActivity;
        cluster = aCluster;
        accountId = aAccountId;
        accountName = aAccountName;
        clanId = aClanId;
    }

    @Override
    public void run() {
        activity.openProfileInternal(cluster, accountId, accountName, clanId);
    }

}
