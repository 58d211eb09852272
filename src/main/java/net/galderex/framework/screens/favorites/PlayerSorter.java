/*
 * Sorts player lists in place for a sort mode: by name with the session's account first, by
 * battles, or by win rate.
 */
package net.galderex.framework.screens.favorites;

import android.content.Context;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.galderex.mobile.cluster.UserSession;

public final class PlayerSorter {
    /**
     * The stateless comparators are shared. The name comparator is built on every call because it
     * needs the current account id.
     */
    private static Comparator<PlayerSummary> battlesComparator = new PlayerBattlesComparator();
    private static Comparator<PlayerSummary> winRateComparator = new PlayerWinRateComparator();

    public static void sortPlayers(Context context, List<? extends PlayerSummary> players, SortMode sortMode) {
        // A null mode leaves the list unchanged.
        if (sortMode == null) {
            return;
        }
        switch (sortMode) {
            case NAME:
                // The account id is looked up from the session each time the list is sorted by
                // name.
                Collections.sort(players, new CurrentPlayerFirstComparator(UserSession.getInstance().getAccountId(context)));
                return;
            case BATTLES:
                Collections.sort(players, battlesComparator);
                return;
            case WINS:
                Collections.sort(players, winRateComparator);
                return;
            default:
                // Any mode value without a case above is rejected.
                throw new IllegalArgumentException("Unsupported sorting: " + sortMode);
        }
    }
}
