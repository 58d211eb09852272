/*
 * Runnable that first saves the fragment's selected cluster through the host's cluster provider.
 * It then requests player info with the account id and access token, handing the provider and host
 * to a PlayerInfoListener, which finishes login. Its fields hold the sign-in result until the
 * listener reads them.
 */
package net.galderex.mobile.screens.login;

import android.content.Context;

import net.galderex.mobile.cluster.ClusterProvider;

import wgn.api.provider.PlayerProvider;
import wgn.api.wotobject.Cluster;

final class PlayerInfoLoader implements Runnable {

    final LoginOpenIDFragment fragment;

    final Context context;

    final long accountId;

    final String accessToken;

    final long expiresAt;

    final Cluster cluster;

    PlayerInfoLoader(final LoginOpenIDFragment fragment, final Context context, final long accountId, final String accessToken, final long expiresAt,
                                    final Cluster cluster) {
        this.fragment = fragment;
        this.context = context;
        this.accountId = accountId;
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        this.cluster = cluster;
    }

    @Override
    public final void run() {
        // Set cluster.
        ClusterProvider clusterManager = null;
        // The host and provider may be null; both are passed on, and the listener treats a null
        // provider as a failure.
        final LoginView loginView = LoginOpenIDFragment.getLoginView(fragment);
        if (loginView != null) {
            clusterManager = loginView.getClusterManager();
        }
        if (clusterManager != null) {
            // Saves fragment.cluster as read when run executes, not the cluster field given to the
            // constructor.
            clusterManager.saveSelectedCluster(context, fragment.cluster);
        }
        // Request player info.
        PlayerProvider.retrievePlayerInfo(context, null, accountId, accessToken, null, new PlayerInfoListener(this, clusterManager, loginView));
    }

}
