/*
 * Background thread that loads favorite and friend account ids and builds a new adapter over them.
 * It hands the adapter to the list on the UI thread. It then shows the empty state, or shows
 * loading and starts fetching statistics for the combined ids.
 */
package net.galderex.framework.screens.favorites;

import java.util.ArrayList;
import java.util.List;

import net.galderex.mobile.cluster.FavoritePlayers;
import net.galderex.mobile.helpers.Prefs;

final class LoadFavoritesThread extends Thread {
    final BaseFavoritePlayersFragment fragment;

    LoadFavoritesThread(BaseFavoritePlayersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Returns early when the fragment has no activity, because the adapter is built with the
        // activity.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.favoriteIds = FavoritePlayers.getFavoriteIds(fragment.getAppContext());
        fragment.friendIds = Prefs.getLongSet(fragment.getAppContext(), "KEY_FRIEND_IDS");
        fragment.adapter = new PlayerListAdapter(fragment.getActivity(), fragment.createListener(), fragment.listSizeListener, fragment.favoriteIds, fragment.friendIds);
        fragment.adapter.markDirty();
        fragment.invokeOnUiThread(new SetAdapterTask(this));
        
        // The ids are read again instead of reusing the sets above. An account that is both a
        // favorite and a friend appears twice in this list.
        List<Long> ids = new ArrayList<Long>();
        ids.addAll(FavoritePlayers.getFavoriteIds(fragment.getAppContext()));
        ids.addAll(Prefs.getLongSet(fragment.getAppContext(), "KEY_FRIEND_IDS"));
        fragment.showsStatistics();
        if (ids.isEmpty()) {
            fragment.showEmptyState();
            fragment.invokeOnUiThread(new EmptyStateTask(this));
            return;
        }
        fragment.invokeOnUiThread(new ShowLoadingTask(this));
        fragment.loadStatistics(ids);
    }
}
