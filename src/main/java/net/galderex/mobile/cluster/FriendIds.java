/*
 * Stores the given friend account ids in preferences under one fixed key, not scoped to account or
 * cluster.
 */
package net.galderex.mobile.cluster;

import android.content.Context;

import java.util.List;

import net.galderex.mobile.helpers.Prefs;

public final class FriendIds {

    public static void saveFriendIds(final Context context, final List<Long> friendIds) {
        Prefs.putLongSet(context, "KEY_FRIEND_IDS", friendIds);
    }
}
