/*
 * Row click handler that reports the item's account id and name to the adapter's item listener.
 */
package net.galderex.framework.screens.favorites;

import android.view.View;

final class PlayerClickListener implements View.OnClickListener {
    final PlayerListAdapter adapter;
    final PlayerItem item;

    PlayerClickListener(PlayerListAdapter adapter, PlayerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // When no listener is set, clicks are ignored.
        if (this.adapter.itemListener != null) {
            this.adapter.itemListener.onPlayerSelected(this.item.getAccountId(), this.item.getName());
        }
    }
}
