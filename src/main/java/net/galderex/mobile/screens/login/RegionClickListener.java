/*
 * Click handler for one list row. It forwards that row's cluster to the adapter's listener,
 * reading the listener at click time and doing nothing when it is null.
 */
package net.galderex.mobile.screens.login;

import android.view.View;

import net.galderex.mobile.objectmodel.Cluster;

/**
 * Listener for click.
 */
final class RegionClickListener implements View.OnClickListener {

    final RegionListAdapter adapter;

    final Cluster cluster;

    RegionClickListener(final RegionListAdapter adapter, final Cluster cluster) {
        this.adapter = adapter;
        this.cluster = cluster;
    }

    @Override
    public final void onClick(final View view) {
        if (adapter.listener != null) {
            adapter.listener.openRegion(cluster);
        }
    }

}
