/*
 * Shows the user's favorite players in a list that can be sorted. When the service is ready, a
 * loader thread starts, and its result comes back through setPlayers, which stores the list and
 * posts an adapter refresh to the UI thread. The action-bar sort button opens a popup of three
 * variants whose positions match SortMode ordinals, and the button icon follows the current mode.
 * After returning from the search screen, a picked player goes to subclasses; otherwise stored and
 * current favorite ids are compared to choose a plain refresh, a full reload or an in-place
 * removal of players.
 */
package net.galderex.framework.screens.favorites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.cluster.FavoritePlayers;
import net.galderex.mobile.popup.PopupDialogs;
import net.galderex.wowpa.R;

import wgn.api.wotobject.IPlayer;

/**
 * A template for a fragment with a list of favorite players.<br/>
 * The players can be sorted using the actionbar button, which opens sort variants
 */
public abstract class BaseFavoritePlayersFragment extends BaseFavoritesFragment {

    /**
     * Set by setPlayers; the removal branch of onActivityResult edits this same list in place
     * while holding lock.
     */
    protected List<IPlayer> players;
    /**
     * Favorite ids as of the last load; compared against freshly read ids when the search screen
     * returns without a pick.
     */
    Set<Long> favoriteIds;
    /**
     * Friend ids, read together with the favorites and handed to the adapter
     */
    Set<Long> friendIds;

    ImageView sortButton;
    private MenuItem sortMenuItem;
    PlayerListAdapter adapter;
    /**
     * Its ordinal selects the preselected popup entry, so the enum order must match the order of
     * the variants list.
     */
    SortMode sortMode = SortMode.NAME;
    Object lock = new Object();
    /**
     * Shows the empty state when the list shrinks from one row to zero, and updates the sort
     * button visibility on every size change.
     */
    ListSizeListener listSizeListener = new FavoritesStateListener(this);

    /**
     * Shows the dialog with sort variants, anchored to the given view
     * 
     * @param anchor
     *            view the dialog is anchored to
     */
    void showSortDialog(View anchor) {
        Activity activity = getActivity();
        if (activity != null) {
            // The order is name, battles, wins, matching SortMode ordinals 0, 1, 2, so a chosen
            // index maps straight back to a mode.
            List<String> variants = Arrays.asList(new String[] {
                    activity.getResources().getString(R.string.sort_players_name),
                    activity.getResources().getString(R.string.sort_players_battles),
                    activity.getResources().getString(R.string.sort_players_wins) });
            String title = activity.getResources().getString(R.string.sort_players_title);
            int selected = sortMode.ordinal();
            // An ordinal past the variants list falls back to 0 (name); for example, WINS has
            // ordinal 2, which is below 3, so entry 2 is preselected.
            PopupDialogs.showListPopup(activity, anchor, title, variants, selected >= variants.size() ? 0 : selected,
                    new SortOrderListener(this)).show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The superclass call must come first because it inflates the menu that holds the sort
        // item.
        sortMenuItem = menu.findItem(R.id.menu_sort_players);
        sortButton = (ImageView) MenuItemCompat.getActionView(sortMenuItem);
        sortButton.setOnClickListener(new SortClickListener(this));
        // Needs sortButton, so it has to follow the action view lookup above.
        setSortIcon(sortMode);
        updateSortVisibility();
    }

    /**
     * Utility method for subclasses - changes menu item visibility depending on the list state
     */
    protected final void updateSortVisibility() {
        // Stays null until the options menu is created, so calls made earlier by loading code do
        // nothing.
        if (sortMenuItem != null) {
            if (adapter != null && adapter.getCount() > 0) {
                sortMenuItem.setVisible(true);
            } else {
                if (sortMenuItem != null) {
                    sortMenuItem.setVisible(false);
                }
            }
        }
    }

    /**
     * Requires sortButton to be set, which happens in onCreateOptionsMenu; an unmatched mode
     * leaves the icon as it is.
     */
    void setSortIcon(SortMode sortMode) {
        switch (sortMode) {
        case NAME:
            sortButton.setImageResource(R.drawable.ic_sort_by_name);
            break;
        case BATTLES:
            sortButton.setImageResource(R.drawable.ic_sort_by_battles);
            break;
        case WINS:
            sortButton.setImageResource(R.drawable.ic_sort_by_victory);
            break;
        default:
            break;
        }
    }

    /**
     * When service is connected, starts loading favorites
     */
    @Override
    protected final void onServiceReady() {
        // Each call starts a new thread; onActivityResult also calls this to reload fully.
        new LoadFavoritesThread(this).start();
    }

    /**
     * Utility method for subclasses to set player list
     */
    public final void setPlayers(List<IPlayer> list) {
        // Can be called off the UI thread, because the adapter work is posted to it.
        players = list;
        invokeOnUiThread(new AdapterRefreshTask(this));
    }

    @Override
    protected void startSearch() {
        Intent intent = createSearchIntent();
        intent.putExtra(SearchPlayersActivity.EXTRA_SEARCH_FOR, getSearchMode());
        intent.putExtra(SearchPlayersActivity.EXTRA_START_FOR_RESULT, true);
        // Request code 123 is the one matched in onActivityResult.
        startActivityForResult(intent, 123);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 123:
            if (resultCode == Activity.RESULT_OK) {
                // The account id is 0 when the extra is missing.
                long accId = data.getLongExtra(SearchPlayersActivity.EXTRA_KEY_ACCOUNT_ID, 0);
                String nickname = data.getStringExtra(SearchPlayersActivity.EXTRA_KEY_PLAYER_NAME);
                onPlayerPicked(accId, nickname);
            } else {
                //Checking whether favorites changed. If they did, we reload data into adapter
                if (friendIds != null) {
                    //Getting current ids after favorites list was changed 
                    Context appContext = AssistantApp.getAppContext();
                    Set<Long> newIds = FavoritePlayers.getFavoriteIds(appContext);
                    // Clears the list when friend ids and current favorites are both empty; the
                    // comparisons below still run afterwards.
                    if (friendIds.isEmpty() && newIds.isEmpty()) {
                        if (adapter != null) {
                            adapter.setPlayers(null);
                        }
                        showEmptyState();
                        updateSortVisibility();
                    }
                    // Equal sets, so nothing was added or removed: relations and sort are
                    // reapplied without a reload.
                    if (favoriteIds.containsAll(newIds) && newIds.containsAll(favoriteIds)) {
                        loadingLayout.showContent();
                        favoriteIds = newIds;
                        refreshList();
                    } else if (!favoriteIds.containsAll(newIds)) {
                        loadingLayout.showLoading();
                        onServiceReady();
                    } else {
                        //Calculating difference between sets. Removing absent players from list.
                        synchronized (lock) {
                            for (Long oldId : favoriteIds) {
                                if (!newIds.contains(oldId)) {
                                    //Removing absent player
                                    long id = oldId;
                                    for (Iterator<IPlayer> iterator = players.iterator(); iterator.hasNext();) {
                                        // Compares primitive longs, so the identity of boxed ids
                                        // does not matter. Example: stored {1,2,3} and current
                                        // {1,3} remove every player with account 2.
                                        if (iterator.next().getAccountId().longValue() == id) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }
                        // Stores the current ids so the next return from search compares against
                        // them.
                        favoriteIds = newIds;
                        refreshList();
                    }
                }
            }
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Attaches the adapter on first use, then reapplies favorites, rebuilds rows, sorts and
     * notifies; the sort must follow setPlayers because it rebuilds rows in list order.
     */
    private void refreshList() {
        if (adapter != null) {
            if (listView.getAdapter() == null) {
                listView.setAdapter(adapter);
            }
            adapter.setFavoriteIds(favoriteIds);
            adapter.setPlayers(players);
            adapter.sortBy(sortMode);
            adapter.notifyDataSetChanged();
            updateSortVisibility();
        }
    }

    protected abstract PlayerSelectionCallback createListener();

    protected abstract boolean showsStatistics();

    protected abstract String getSearchMode();

    protected abstract Intent createSearchIntent();

    protected abstract void loadStatistics(List<Long> list);

    /**
     * Receives the account id and nickname returned by the search screen with RESULT_OK.
     */
    protected abstract void onPlayerPicked(long accId, String nickname);

}
