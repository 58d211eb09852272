/*
 * Click handler that switches a player between favorite and regular. It updates stored favorites,
 * the adapter's in-memory id set and the item's relation, then selects the view only when the
 * player became a favorite.
 */
package net.galderex.framework.screens.favorites;

import android.view.View;

import net.galderex.mobile.cluster.FavoritePlayers;

final class FavoriteToggleListener implements View.OnClickListener {
    final PlayerListAdapter adapter;
    final PlayerItem item;

    FavoriteToggleListener(PlayerListAdapter adapter, PlayerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        long accountId = item.id;
        // The direction is decided by membership in the adapter's id set, not by the stored data.
        boolean addNew = !adapter.favoriteIds.contains(accountId);
        if (addNew) {
            FavoritePlayers.addFavorite(adapter.context, accountId);
            adapter.favoriteIds.add(accountId);
            item.relation = PlayerRelation.FAVORITE;
        } else {
            FavoritePlayers.removeFavorite(adapter.context, accountId);
            adapter.favoriteIds.remove(accountId);
            item.relation = PlayerRelation.REGULAR;
            // The row leaves the list only while the adapter is dirty. Listeners are then told the
            // size dropped by one, for example from 5 to 4.
            if (adapter.dirty) {
                int oldSize = adapter.items.size();
                adapter.items.remove(item);
                if (adapter.listSizeListener != null) {
                    adapter.listSizeListener.onSizeChanged(oldSize, oldSize - 1);
                }
                adapter.notifyDataSetChanged();
            }
        }
        view.setSelected(addNew);
    }
}
