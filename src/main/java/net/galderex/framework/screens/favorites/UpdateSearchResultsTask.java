/*
 * Replaces the search adapter's players with a copy of a result list and shows the content view.
 */
package net.galderex.framework.screens.favorites;

import java.util.ArrayList;
import java.util.List;

final class UpdateSearchResultsTask implements Runnable {

    final SearchPlayersFragment fragment;
    final List players;

    UpdateSearchResultsTask(SearchPlayersFragment fragment, List list) {
        this.fragment = fragment;
        this.players = list;
    }

    @Override
    public final void run() {
        synchronized (this.fragment.lock) {
            this.fragment.loadingView.showContent();
            this.fragment.playerAdapter.setPlayers(new ArrayList(this.players));
            // Invalidating the data set, instead of notifying a change, tells the list that the
            // previous data set is no longer valid.
            this.fragment.playerAdapter.notifyDataSetInvalidated();
        }
    }
}
