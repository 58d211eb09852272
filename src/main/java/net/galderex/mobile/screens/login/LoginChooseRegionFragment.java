/*
 * Shows the list of login regions from the host's cluster provider, and resets the action bar to
 * the plain app title with no up arrow.
 */
package net.galderex.mobile.screens.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import net.galderex.mobile.cluster.ClusterProvider;
import net.galderex.wowpa.R;

public class LoginChooseRegionFragment extends Fragment {
    private RegionSelectionView loginHost;
    private ListView regionList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement RegionSelectionView, or this cast throws
        // ClassCastException.
        loginHost = (RegionSelectionView)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_choose_region, container, false);
        ClusterProvider clusterProvider = loginHost != null ? loginHost.getClusterManager() : null;
        if (clusterProvider != null) {
            regionList = (ListView) view.findViewById(R.id.regions_list);
            // The host is passed to the adapter along with the clusters. Without a cluster
            // provider the list gets no adapter and shows nothing.
            RegionListAdapter adapter = new RegionListAdapter(getActivity(), loginHost, clusterProvider.getClusters());
            regionList.setAdapter(adapter);
        }

        if (loginHost != null) {
            // Undoes the up arrow and cluster title that LoginOpenIDFragment sets, for when the
            // user comes back here from a login page.
            loginHost.addActionBarHomeMenuButton();
            loginHost.configureActionBarTitle();
        }

        return view;
    }
}
