package net.galderex.framework.screens.favorites;

import java.util.ArrayList;
import java.util.List;

import net.galderex.mobile.cluster.FavoritePlayers;
import net.galderex.mobile.helpers.Prefs;

/**
 * Background load of favorite and friend ids, followed by their statistics.
 */
final class LoadFavoritesThread extends Thread {
    final BaseFavoritePlayersFragment fragment;

    LoadFavoritesThread(BaseFavoritePlayersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Returns early once the fragment is detached, because the activity is needed to build the
        // adapter.
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.favoriteIds = FavoritePlayers.getFavoriteIds(this.fragment.getAppContext());
        this.fragment.friendIds = Prefs.getLongSet(this.fragment.getAppContext(), "KEY_FRIEND_IDS");
        this.fragment.adapter = new PlayerListAdapter(this.fragment.getActivity(), fragment.createListener(), fragment.listSizeListener, this.fragment.favoriteIds, this.fragment.friendIds);
        // The adapter is marked dirty, so unfavorited rows are removed at once.
        this.fragment.adapter.markDirty();
        // The adapter is attached on the UI thread because views must not be touched from this
        // thread.
        this.fragment.invokeOnUiThread(new SetAdapterTask(this));
        
        // Ids are read a second time here; an id that is both a favorite and a friend appears
        // twice.
        List<Long> ids = new ArrayList<Long>();
        ids.addAll(FavoritePlayers.getFavoriteIds(this.fragment.getAppContext()));
        ids.addAll(Prefs.getLongSet(this.fragment.getAppContext(), "KEY_FRIEND_IDS"));
        this.fragment.showsStatistics();
        // No ids means there is nothing to fetch: the screen goes to its empty state and no
        // statistics are loaded.
        if (ids.isEmpty()) {
            this.fragment.showEmptyState();
            this.fragment.invokeOnUiThread(new EmptyStateTask(this));
            return;
        }
        this.fragment.invokeOnUiThread(new ShowLoadingTask(this));
        fragment.loadStatistics(ids);
    }
}
