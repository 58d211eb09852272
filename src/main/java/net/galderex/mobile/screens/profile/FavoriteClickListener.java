/*
 * Handles taps on the favorite star in the profile menu: it updates the stored favorites for the
 * fragment's account, flips the fragment's isFavorite flag and swaps the icon to match.
 */
package net.galderex.mobile.screens.profile;

import android.view.View;

import net.galderex.mobile.cluster.FavoritePlayers;
import net.galderex.wowpa.R;

final class FavoriteClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    FavoriteClickListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // The stored list is changed according to the flag's value before the tap, so the flag
        // must be flipped only afterwards.
        if (fragment.isFavorite) {
            FavoritePlayers.removeFavorite(ProfileFragment.getAppContext(),
                                           fragment.accountId);
        } else {
            FavoritePlayers.addFavorite(ProfileFragment.getAppContext(),
                                        fragment.accountId);
        }

        fragment.isFavorite = !fragment.isFavorite;

        if (fragment.isFavorite) {
            fragment.favoriteIcon.setImageResource(R.drawable.ic_favorite_active);
        } else {
            fragment.favoriteIcon.setImageResource(R.drawable.ic_favorite);
        }
    }
}
