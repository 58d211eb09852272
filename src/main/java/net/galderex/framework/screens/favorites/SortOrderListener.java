/*
 * Applies a sort choice picked in a popup: it sets the fragment's sort mode, logs it, updates the
 * icon and sorts the list again.
 */
package net.galderex.framework.screens.favorites;

import net.galderex.mobile.popup.OnItemChosenListener;
import net.galderex.mobile.screens.EventLogger;

final class SortOrderListener implements OnItemChosenListener {
	final BaseFavoritePlayersFragment fragment;
	
	SortOrderListener(BaseFavoritePlayersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemChosen(int position) {
        // Positions follow SortMode order. An out-of-range position keeps the old mode but still
        // applies it again.
        if (position < SortMode.values().length) {
            fragment.sortMode = SortMode.values()[position];
            ((EventLogger)this.fragment.getActivity()).log("Favorites sort order did change", "order by", fragment.sortMode.toString());
        }
        fragment.setSortIcon(fragment.sortMode);
        fragment.adapter.sortBy(fragment.sortMode);
        ((PlayerListAdapter)fragment.listView.getAdapter()).notifyDataSetChanged();
	}
}
