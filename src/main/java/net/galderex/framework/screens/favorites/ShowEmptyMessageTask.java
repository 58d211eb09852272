/*
 * Shows the no-favorite-players message with the blank favorites icon in the fragment's loading
 * layout.
 */
package net.galderex.framework.screens.favorites;

import net.galderex.wowpa.R;

final class ShowEmptyMessageTask implements Runnable {
    final BaseFavoritesFragment fragment;
    final int emptyMessageRes;

    ShowEmptyMessageTask(BaseFavoritesFragment fragment) {
        this.fragment = fragment;
        // The message resource is fixed when the task is constructed.
        this.emptyMessageRes = R.string.no_favorite_players;
    }

    @Override
    public final void run() {
        this.fragment.loadingLayout.showErrorMessageRes(this.emptyMessageRes, R.drawable.ic_favorites_blank);
    }
}
