/*
 * Reads the friend and favorite state of the profile's account from preferences off the UI thread,
 * stores both in the fragment, then posts a runnable to the UI thread that shows the star.
 */
package net.galderex.mobile.screens.profile;

import android.content.Context;

import net.galderex.mobile.cluster.FavoritePlayers;
import net.galderex.mobile.helpers.Prefs;

final class FavoriteLoaderThread extends Thread {
    final ProfileFragment fragment;

    FavoriteLoaderThread(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.isFriend = Prefs.getLongSet(ProfileFragment.getAppContext(),
                            "KEY_FRIEND_IDS").contains(fragment.accountId);

        Context context = ProfileFragment.getAppContext();
        // Favorites live under a key built by FavoritePlayers.keyFor, unlike the fixed friend key
        // above.
        fragment.isFavorite =
            Prefs.getLongSet(context,
                             FavoritePlayers.keyFor(context,
                                     "KEY_FAVORITE_PLAYER_IDS")).contains(fragment.accountId);

        fragment.invokeOnUiThread(new FavoriteUpdateRunnable(this));
    }
}
