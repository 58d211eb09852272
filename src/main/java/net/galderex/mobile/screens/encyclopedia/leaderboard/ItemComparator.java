/*
 * Orders leaderboard items by estimate, highest first; estimates closer than 1e-4, e.g. 0.50001
 * and 0.5, fall back to case-insensitive name order.
 */
package net.galderex.mobile.screens.encyclopedia.leaderboard;

import java.util.Comparator;

final class ItemComparator implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        LeaderboardItem i1 = (LeaderboardItem) lhs;
        LeaderboardItem i2 = (LeaderboardItem) rhs;
        double diff = i2.estimate - i1.estimate;
        return Math.abs(diff) < 1e-4f ? i1.warplane.getLocalizedName().compareToIgnoreCase(i2.warplane.getLocalizedName()) : (diff < 0 ? -1 : 1);
    }
}
