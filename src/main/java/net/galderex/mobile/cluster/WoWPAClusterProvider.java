/*
 * Implements ClusterProvider over the fixed WoWPACluster enum, persisting only the selected
 * cluster's key under "KEY_CLUSTER" in preferences. It holds no state of its own, so separate
 * instances agree: getSelectedCluster reads the saved key back and resolves it through
 * findClusterByKey.
 */
package net.galderex.mobile.cluster;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.objectmodel.Cluster;
import net.galderex.mobile.objectmodel.cluster.WoWPACluster;

public final class WoWPAClusterProvider implements ClusterProvider {

    @Override
    public final Cluster findClusterByKey(final String key) {
        Cluster foundCluster = null;

        // Matching ignores case and stops at the first constant in declaration order; a null key,
        // or one matching no constant, yields null.
        if (key != null) {
            for (final WoWPACluster cluster : WoWPACluster.values()) {
                if (key.equalsIgnoreCase(cluster.getKey())) {
                    foundCluster = cluster;
                    break;
                }
            }
        }

        return foundCluster;
    }

    @Override
    public final Cluster findClusterByWgnCluster(final wgn.api.wotobject.Cluster wgnCluster) {
        Cluster foundCluster = null;

        if (wgnCluster != null) {
            for (final WoWPACluster cluster : WoWPACluster.values()) {
                // Compared by reference with ==, not with equals.
                if (wgnCluster == cluster.getWgnCluster()) {
                    foundCluster = cluster;
                    break;
                }
            }
        }

        return foundCluster;
    }

    @Override
    public final Cluster getSelectedCluster(final Context context) {
        // Yields null when the stored key, or the default used when nothing is stored, matches no
        // cluster.
        return findClusterByKey(Prefs.getString(context, "KEY_CLUSTER", ""));
    }

    @Override
    public final void saveSelectedCluster(final Context context, final Cluster cluster) {
        // A null cluster is ignored, so the previous selection stays saved.
        if (cluster != null) {
            Prefs.putString(context, "KEY_CLUSTER", cluster.getKey());
        }
    }

    @Override
    public final List<Cluster> getClusters() {
        // A fresh mutable list on each call, in enum declaration order, so callers may change it
        // without affecting the provider.
        final List<Cluster> clusters = new ArrayList<Cluster>();
        Collections.addAll(clusters, WoWPACluster.values());

        return clusters;
    }
}
