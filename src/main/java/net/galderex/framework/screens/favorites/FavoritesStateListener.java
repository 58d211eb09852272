package net.galderex.framework.screens.favorites;

// Refreshes the empty state and the sort button visibility when the list size changes
final class FavoritesStateListener implements ListSizeListener {
    final BaseFavoritePlayersFragment fragment;

    FavoritesStateListener(BaseFavoritePlayersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSizeChanged(int oldSize, int newSize) {
        // The empty message shows only when the last row is removed; a change from 2 to 0 skips
        // it.
        if (oldSize == 1 && newSize == 0) {
            fragment.showEmptyState();
        }
        fragment.updateSortVisibility();
    }

}
