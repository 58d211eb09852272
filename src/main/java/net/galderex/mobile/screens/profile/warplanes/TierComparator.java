/*
 * Orders WarplaneSortable values for the tier sort, which is also the default sort. Higher level
 * comes first, then nation and class by enum ordinal, higher battle count and higher win rate.
 * Each key only settles ties left by the keys before it, and a negative result places left first.
 * A null entry is ordered only by the two battle steps; the other steps leave such a pair at its
 * current result.
 */
package net.galderex.mobile.screens.profile.warplanes;

import java.util.Comparator;

/** {@link Comparator} that sorts warplane entries by level. */
final class TierComparator implements Comparator<WarplaneSortable> {

    TierComparator() {
    }

    @Override
    public int compare(WarplaneSortable left, WarplaneSortable right) {
        int cmp = 0;

        // Level is descending
        cmp = left != null && right != null ? right.getLevel() - left.getLevel() : cmp;

        // Nation in declaration order
        if (cmp == 0) {
            // Skipped for a pair with a null side, which keeps the level step's result.
            cmp = left != null && right != null ? left.getNation().ordinal() - right.getNation().ordinal() : cmp;
        }

        // Warplane class in declaration order
        if (cmp == 0) {
            cmp = left != null && right != null ? left.getWarplaneClass().ordinal() - right.getWarplaneClass().ordinal() : cmp;
        }

        // Battles are descending, entries without battles last
        if (cmp == 0) {
            // 120 battles on the left against 80 on the right gives 80 - 120 = -40, so the entry
            // with more battles comes first. A null count always goes after a present one.
            cmp = (left != null && left.getBattles() != null) || (right != null && right.getBattles() != null) ? right != null
                    && right.getBattles() != null ? left != null && left.getBattles() != null ? right.getBattles() - left.getBattles() : 1 : -1 : cmp;
        }

        // Win rate is descending, entries without battles last
        if (cmp == 0) {
            boolean leftHasBattles = left != null && left.getBattles() != null && left.getBattles() != 0;
            boolean rightHasBattles = right != null && right.getBattles() != null && right.getBattles() != 0;
            if (leftHasBattles && rightHasBattles) {
                int factor = (int) Math.pow(10, 1);
                // 0 wins in 5 battles gives 0, so any entry with a win at all sorts ahead of it.
                int winrateLeft = (int) Math.floor(factor * 100 * left.getWins() / left.getBattles());
                int winrateRight = (int) Math.floor(factor * 100 * right.getWins() / right.getBattles());
                cmp = winrateRight > winrateLeft ? 1 : winrateRight < winrateLeft ? -1 : 0;
            } else if (leftHasBattles) {
                cmp = -1;
            } else if (rightHasBattles) {
                cmp = 1;
            } else {
                cmp = 0;
            }
        }

        return cmp;
    }
}
