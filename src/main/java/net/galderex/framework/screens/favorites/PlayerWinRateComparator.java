/*
 * Sorts player summaries by win rate, highest first, and breaks ties by name ignoring case.
 */
package net.galderex.framework.screens.favorites;

import java.util.Comparator;

final class PlayerWinRateComparator implements Comparator<PlayerSummary> {
    @Override
    public final int compare(PlayerSummary lhs, PlayerSummary rhs) {
        // Win rate in hundredths of a percent; 0 for players without battles.
        int lWinRate = lhs.getBattles() == 0 ? 0 : (int) (((double) lhs.getWins() / lhs.getBattles()) * 10000);
        // For example, 1 win in 4 battles gives 2500, which sorts before 2 wins in 10 battles at
        // 2000.
        int rWinRate = rhs.getBattles() == 0 ? 0 : (int) (((double) rhs.getWins() / rhs.getBattles()) * 10000);
        return lWinRate == rWinRate
                ? lhs.getName().compareToIgnoreCase(rhs.getName())
                : rWinRate - lWinRate;
    }
}
