/*
 * Runnable that gives the search adapter a copy of the statistics map and redraws the list.
 */
package net.galderex.framework.screens.favorites;

import java.util.HashMap;
import java.util.Map;

final class UpdateResultsMapTask implements Runnable {

    final SearchPlayersFragment fragment;
    final Map results;

    UpdateResultsMapTask(SearchPlayersFragment fragment, Map map) {
        this.fragment = fragment;
        this.results = map;
    }

    @Override
    public final void run() {
        synchronized (this.fragment.lock) {
            // Because the map is copied under the lock, later changes to the caller's map do not
            // reach the adapter.
            this.fragment.playerAdapter.setStatistics(new HashMap(this.results));
            this.fragment.playerAdapter.notifyDataSetChanged();
        }
    }
}
