/*
 * Host callbacks for the region list; openRegion receives the tapped row's cluster from
 * RegionClickListener.
 */
package net.galderex.mobile.screens.login;

import net.galderex.mobile.cluster.ClusterProvider;
import net.galderex.mobile.objectmodel.Cluster;

public interface RegionSelectionView {

    ClusterProvider getClusterManager();

    void configureActionBarTitle();

    void addActionBarHomeMenuButton();

    void openRegion(Cluster cluster);

}
