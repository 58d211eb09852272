package net.galderex.framework.screens.favorites;

import android.view.View;

/**
 * Starts the player search when the search action view is tapped.
 */
final class SearchClickListener implements View.OnClickListener {
    final BaseFavoritesFragment fragment;

    SearchClickListener(BaseFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view is not read, so any view with this listener starts the search.
        this.fragment.startSearch();
    }
}
