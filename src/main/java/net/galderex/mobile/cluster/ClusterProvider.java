/*
 * Contract for the set of selectable clusters. Implementations list the clusters and look one up
 * by its string key or by its wgn API counterpart. They also read and store the user's chosen
 * cluster through a Context, and being Serializable they can travel in serialized form.
 */
package net.galderex.mobile.cluster;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import net.galderex.mobile.objectmodel.Cluster;

public interface ClusterProvider extends Serializable {

	public abstract List<? extends Cluster> getClusters();

	public abstract Cluster findClusterByKey(final String key);

	public abstract Cluster findClusterByWgnCluster(final wgn.api.wotobject.Cluster wgnCluster);

	public abstract Cluster getSelectedCluster(final Context context);

	public abstract void saveSelectedCluster(final Context context, final Cluster cluster);

}
