package net.galderex.framework.screens.favorites;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.cluster.ClusterProvider;
import net.galderex.mobile.cluster.FavoritePlayers;
import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.objectmodel.HistoryEntry;
import net.galderex.wowpa.R;

import wgn.api.wotobject.IPlayer;
import wgn.api.wotobject.IPlayerStatistic;

/**
 * The fragment that is used as the search results page. It extends {@link BaseSearchFragment} and fits the specification of
 * searching players.
 */
@SuppressLint("ValidFragment")
public abstract class SearchPlayersFragment extends BaseSearchFragment {

    final Object lock = new Object();

    PlayerListAdapter playerAdapter;
    PlayerPickListener host;

    private PlayerSelectionCallback listener = new SearchPlayerSelectListener(this);

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must implement PlayerPickListener.
        host = (PlayerPickListener) getActivity();
        markServiceConnected();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void setupAdapter() {
        // Read at adapter creation, so the marks reflect favorites and friends as they stand at
        // that moment.
        Set<Long> favoriteIds = FavoritePlayers.getFavoriteIds(AssistantApp.getAppContext());
        Set<Long> friendIds = Prefs.getLongSet(AssistantApp.getAppContext(), "KEY_FRIEND_IDS");
        playerAdapter = new PlayerListAdapter(getActivity(), listener, null, favoriteIds, friendIds);
        int firstVisibleIndex = 0;
        int top = 0;
        // Restores results and scroll position: the first visible row and its top offset in
        // pixels.
        if (searchState != null) {
            playerAdapter.setItems(searchState.players);
            firstVisibleIndex = searchState.firstVisiblePosition;
            top = searchState.firstVisibleTop;
        }
        resultsList.setAdapter(playerAdapter);
        resultsList.setSelectionFromTop(firstVisibleIndex, top);
    }

    /**
     * Keeps the query, the found players and the scroll position, so {@link #setupAdapter()} restores the page when the
     * view is created again.
     */
    @Override
    public void onDestroyView() {
        searchState = new SearchPageState();
        searchState.query = searchView != null ? searchView.getQuery().toString() : null;
        searchState.players = new ArrayList<PlayerItem>(playerAdapter.items);
        searchState.firstVisiblePosition = resultsList.getFirstVisiblePosition();
        View firstRow = resultsList.getChildAt(0);
        searchState.firstVisibleTop = firstRow != null ? firstRow.getTop() : 0;
        super.onDestroyView();
    }

    /**
     * Refreshes favorite marks of the found players
     */
    public final void refreshFavorites() {
        Set<Long> favoriteIds = FavoritePlayers.getFavoriteIds(AssistantApp.getAppContext());
        playerAdapter.setFavoriteIds(favoriteIds);
        playerAdapter.notifyDataSetChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final int getEmptyMessage() {
        ClusterProvider provider = getClusterProvider();
        // Regions with a short search limit show their own hint.
        return provider.getSelectedCluster(AssistantApp.getAppContext()).isShortLimitOnSearch()
                ? R.string.search_korean_player_message : R.string.search_player_message;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final boolean isValidQuery(String query) {

        int length = query.length();

        ClusterProvider provider = getClusterProvider();

        // Short-limit regions accept a single character, others need at least 3, so "ab" is
        // rejected there.
        int lengthLimit = provider.getSelectedCluster(AssistantApp.getAppContext()).isShortLimitOnSearch() ? 1 : 3;
        return length >= lengthLimit;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final List<HistoryEntry> getHistory(String query) {
        return SearchHistory.loadEntries(AssistantApp.getAppContext(), query);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final HistoryEntry createHistoryEntry(String query) {
        return new HistoryEntry(AssistantApp.getAppContext(), query, 0);
    }

    // INTERFACE

    /**
     * Utility method for subclasses to show found players.
     * 
     * @param playerEntries
     *            found entries
     */
    public final void onPlayersFound(List<IPlayer> playerEntries) {
        // A null result and an empty result are treated the same way.
        if (playerEntries == null || playerEntries.isEmpty()) {
            //Nothing was found.
            invokeOnUiThread(new ShowNoMatchesTask(this));
        } else {
            // Results are shown first, then statistics are requested for the same ids.
            invokeOnUiThread(new UpdateSearchResultsTask(this, playerEntries));

            //Loading player statistics.
            List<Long> playerIds = new ArrayList<Long>();
            for (IPlayer entry : playerEntries) {
                playerIds.add(entry.getAccountId());
            }
            loadStatistics(playerIds);
        }
    }

    /**
     * Utility method for subclasses to use from a background thread.
     * 
     * @param error
     *            error received during search.
     */
    public final void onSearchError(wgn.api.request.errors.Error error) {
        invokeOnUiThread(new ReportSearchErrorTask(this, error));
    }

    /**
     * Utility method for subclasses to use from a background thread.
     * 
     * @param statistics
     *            statistics to show.
     */
    public final void onStatisticsLoaded(Map<Long, IPlayerStatistic> statistics) {
        invokeOnUiThread(new UpdateResultsMapTask(this, statistics));
    }

    // ABSTRACT METHODS

    /**
     * Loads player statistics
     * 
     * @param ids
     *            a list of ids, for which statistics is needed
     */
    protected abstract void loadStatistics(List<Long> ids);

    protected abstract ClusterProvider getClusterProvider();
}
