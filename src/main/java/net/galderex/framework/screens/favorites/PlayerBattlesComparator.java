/*
 * Sorts player summaries by battle count, highest first, and breaks ties by name ignoring case;
 * for example, 120 battles comes before 80.
 */
package net.galderex.framework.screens.favorites;

import java.util.Comparator;

final class PlayerBattlesComparator implements Comparator<PlayerSummary> {
    @Override
    public final int compare(PlayerSummary lhs, PlayerSummary rhs) {
        return lhs.getBattles() == rhs.getBattles()
                ? lhs.getName().compareToIgnoreCase(rhs.getName())
                : rhs.getBattles() - lhs.getBattles();
    }
}
