/*
 * Runnable that calls the activity's enterWithoutLogin with the cluster fixed at construction, so
 * the call can be handed to code that takes a Runnable.
 */
package net.galderex.mobile.screens.login;

import net.galderex.mobile.objectmodel.Cluster;

final class EnterWithoutLoginTask implements Runnable {

    final LoginOpenIDActivity activity;

    final Cluster cluster;

    EnterWithoutLoginTask(final LoginOpenIDActivity activity, final Cluster cluster) {
        this.activity = activity;
        this.cluster = cluster;
    }

    @Override
    public final void run() {
        activity.enterWithoutLogin(cluster);
    }

}
