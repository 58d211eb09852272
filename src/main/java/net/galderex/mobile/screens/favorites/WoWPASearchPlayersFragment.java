package net.galderex.mobile.screens.favorites;

import java.util.List;

import net.galderex.framework.screens.favorites.SearchPlayersFragment;
import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.cluster.ClusterProvider;
import net.galderex.mobile.cluster.WoWPAClusterProvider;
import net.galderex.mobile.webapi.PlayerInfoRequest;

import wgn.api.provider.WoWPASearchProvider;
import wgn.api.request.ResponseCacheStrategy;

public class WoWPASearchPlayersFragment extends SearchPlayersFragment {

    private ClusterProvider clusterManager = new WoWPAClusterProvider();

    public static SearchPlayersFragment newInstance() {
        return new WoWPASearchPlayersFragment();
    }

    @Override
    protected final void onServiceReady() {

    }

    /**
     * Searches with no field filter, at most 100 results, and a strategy that neither reads from
     * nor writes to the response cache, so each query hits the network.
     */
    @Override
    protected final void onSearchText(String query) {
        String fields = null;
        int maxItems = 100;

        ResponseCacheStrategy cacheStrategy = ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE;

        WoWPASearchProvider.retrievePlayers(AssistantApp.getAppContext(), query, maxItems, fields, cacheStrategy,
                                            new SearchPlayersCallback(this));
    }

    @Override
    protected final void loadStatistics(List<Long> ids) {
        loadingService.execute(new PlayerInfoRequest(ids, new PlayerStatisticsCallback(this)));
    }

    /**
     * Despite its name, this only returns the cluster provider created with the fragment; it does
     * not touch any text itself.
     */
    @Override
    protected final ClusterProvider updateEmptyText() {
        return clusterManager;
    }
}
