/*
 * Captures the cluster, account id, account name and clan id so that opening the profile can run
 * later as a Runnable. The values are forwarded unchanged to the activity's openProfileInternal.
 */
package net.galderex.mobile.screens.login;

import net.galderex.mobile.objectmodel.Cluster;

final class OpenProfileRunnable implements Runnable {

    final LoginOpenIDActivity activity;
    final Cluster cluster;

    final Long accountId;
    final String accountName;
    final Long clanId;

    OpenProfileRunnable(LoginOpenIDActivity aActivity, Cluster aCluster,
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
