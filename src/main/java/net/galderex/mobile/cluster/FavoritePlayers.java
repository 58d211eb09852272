package net.galderex.mobile.cluster;

import android.content.Context;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.objectmodel.Cluster;

/**
 * Class to hold favorite players for the current cluster
 *
 */
public final class FavoritePlayers {

    /**
     * Builds a preference key scoped to the current account and cluster
     */
    public static String keyFor(final Context context, String suffix) {
        // Returns -1 when no account id has been stored, so favorites saved before login share
        // that key.
        final long userId = UserSession.getInstance().getAccountId(context);
        // When no cluster is selected this is null, and the key holds "null" in its place.
        final Cluster selectedCluster = new WoWPAClusterProvider().getSelectedCluster(context);

        // The key is simply the account id, the cluster text and the suffix joined with nothing
        // between them. For example, 42 + cluster text + suffix gives "42" followed by the other
        // two.
        return String.valueOf(userId) + selectedCluster + suffix;
    }

    /**
     * Gets favorite players' ids
     *
     * @return Set<Long> with account ids
     */
    public static Set<Long> getFavoriteIds(final Context context) {
        final String key = keyFor(context, "KEY_FAVORITE_PLAYER_IDS");

        return Prefs.getLongSet(context, key);
    }

    /**
     * Adds new favorite
     * @param accountId User's account id
     */
    public static void addFavorite(final Context context, final long accountId) {
        final String key = keyFor(context, "KEY_FAVORITE_PLAYER_IDS");

        // The set is changed in place and then written back, so the two steps must stay together
        // for the change to persist.
        final Set<Long> favs = Prefs.getLongSet(context, key);
        // Adding an id that is already present leaves the set unchanged.
        favs.add(accountId);
        Prefs.putLongSet(context, key, favs);
    }

    /**
     * Removes specified favorite
     * @param accountId Favorite's account id
     */
    public static void removeFavorite(final Context context, long accountId) {
        final String key = FavoritePlayers.keyFor(context, "KEY_FAVORITE_PLAYER_IDS");

        final Set<Long> favs = Prefs.getLongSet(context, key);
        favs.remove(accountId);
        Prefs.putLongSet(context, key, favs);
    }

    /**
     * Removes favorites from specified list
     * @param ids List of account ids to remove
     */
    public static void removeFavorites(final Context context, final Collection<Long> ids) {
        final String key = keyFor(context, "KEY_FAVORITE_PLAYER_IDS");

        // Keeps a copy of the set from before the removal so the write below can compare against
        // it.
        final Set<Long> oldFavs = Prefs.getLongSet(context, key);
        final Set<Long> copyFavs = new HashSet<Long>(oldFavs);
        oldFavs.removeAll(ids);
        // Writes only when at least one id was actually removed, which is when the old set holds
        // more than the new one.
        if (!oldFavs.containsAll(copyFavs) && copyFavs.containsAll(oldFavs)) {
            Prefs.putLongSet(context, key, oldFavs);
        }
    }

}
