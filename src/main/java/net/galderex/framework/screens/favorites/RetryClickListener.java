package net.galderex.framework.screens.favorites;

import android.view.View;

/**
 * Starts the search again when retry is tapped.
 */
final class RetryClickListener implements View.OnClickListener {
    final BaseFavoritesFragment fragment;

    RetryClickListener(BaseFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startSearch();
    }
}
