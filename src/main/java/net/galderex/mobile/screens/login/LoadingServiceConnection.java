/*
 * Service connection for the activity's binding to the loading service. On connect it marks the
 * activity bound and, if the account id saved by logAppEnter is positive, schedules the account
 * statistics chain. On disconnect it clears the bound flag that onStop checks.
 */
package net.galderex.mobile.screens.login;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import net.galderex.mobile.webapi.LoadingServiceBinder;

import wgn.api.wotobject.Cluster;

final class LoadingServiceConnection implements ServiceConnection {

    final WoWPALoginActivity activity;

    LoadingServiceConnection(final WoWPALoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(final ComponentName className, final IBinder service) {
        activity.mBound = true;
        final AccountStats accountStats = new AccountStats();
        final LoadingServiceBinder loadingService = (LoadingServiceBinder) service;
        final Cluster cluster = activity.mLogCluster;
        final long newAccountId = activity.mLogAccountId;

        // An id of zero or less skips statistics entirely. The map starts with authorization and
        // cluster, every later step adds to this same map, and the task runs on a new Timer after
        // 15000 ms.
        if (newAccountId > 0) {
            final Map params = new HashMap<String, String>();
            params.put("authorization", "yes");
            params.put("cluster", cluster.toString());
            // Collect account statistics after a delay.
            new Timer().schedule(new AccountStatsTask(accountStats, loadingService, params, newAccountId), 15000);
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName className) {
        activity.mBound = false;
    }

}
