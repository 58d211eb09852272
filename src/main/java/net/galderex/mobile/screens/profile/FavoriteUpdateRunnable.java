package net.galderex.mobile.screens.profile;

import net.galderex.wowpa.R;

final class FavoriteUpdateRunnable implements Runnable {
    final FavoriteLoaderThread loader;

    FavoriteUpdateRunnable(final FavoriteLoaderThread loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Friends are listed among the players without a star, so the item shows only for others.
        if (!loader.fragment.isFriend) {
            loader.fragment.favoriteMenuItem.setVisible(true);

            if (loader.fragment.isFavorite) {
                loader.fragment.favoriteIcon.setImageResource(R.drawable.ic_favorite_active);
            } else {
                loader.fragment.favoriteIcon.setImageResource(R.drawable.ic_favorite);
            }
        }
    }
}
