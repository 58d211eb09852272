/*
 * Loads data for the search screen. Each query runs through WoWPASearchProvider and comes back
 * through SearchPlayersCallback. Statistics for the found ids then load through loadingService and
 * PlayerStatisticsCallback. Ids requested before the service is bound are parked in pendingIds and
 * replayed once onServiceReady fires.
 */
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

    /**
     * Ids whose statistics were asked for before the service was bound.
     */
    private List<Long> pendingIds;

    @Override
    protected final void onServiceReady() {
        if (pendingIds != null) {
            // This runs while loadingService is set, so the ids are executed rather than parked
            // again. Clearing them afterwards stops a later ready call from loading them twice.
            loadStatistics(pendingIds);
            pendingIds = null;
        }
    }

    @Override
    protected final void onSearchText(String query) {
        List<String> fields = null;
        int maxItems = 100;

        // Search results are neither read from nor stored in the response cache, so each query
        // reaches the server; maxItems caps a query at 100 players.
        ResponseCacheStrategy cacheStrategy = ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE;

        WoWPASearchProvider.retrievePlayers(AssistantApp.getAppContext(), query, maxItems, fields, cacheStrategy,
                                            new SearchPlayersCallback(this));
    }

    @Override
    protected final void loadStatistics(List<Long> ids) {
        // A search can finish before the service is bound; onServiceReady loads these ids then.
        if (loadingService == null) {
            // Only the latest list is kept: a second call before binding replaces the first, so
            // only the second call's ids load.
            pendingIds = ids;
            return;
        }
        loadingService.execute(new PlayerInfoRequest(ids, new PlayerStatisticsCallback(this)));
    }

    /**
     * Returns the cluster provider created with the fragment.
     */
    @Override
    protected final ClusterProvider getClusterProvider() {
        return clusterManager;
    }
}
