/*
 * Orders entries for the wins sort. Win rate comes first, in tenths of a percent and higher first,
 * with null or zero battle counts after all others. Ties fall to nation and class ordinal, then
 * higher level, then higher battle count. A negative result places left first.
 */
package net.galderex.mobile.screens.profile.warplanes;

import java.util.Comparator;

/** {@link Comparator} that sorts warplane entries by win rate. */
final class WinsComparator implements Comparator<WarplaneSortable> {

    WinsComparator() {
    }

    @Override
    public int compare(WarplaneSortable left, WarplaneSortable right) {
        int cmp = 0;

        // Win rate is descending, entries without battles last
        boolean leftHasBattles = left != null && left.getBattles() != null && left.getBattles() != 0;
        boolean rightHasBattles = right != null && right.getBattles() != null && right.getBattles() != 0;
        // Requiring battles on both sides also keeps the divisions below from dividing by zero.
        if (leftHasBattles && rightHasBattles) {
            int factor = (int) Math.pow(10, 1);
            // 60 wins in 80 battles gives 1000*60/80 = 750, so 75.0%.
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

        // Nation in declaration order
        if (cmp == 0) {
            cmp = left != null && right != null ? left.getNation().ordinal() - right.getNation().ordinal() : cmp;
        }

        // Class in declaration order
        if (cmp == 0) {
            cmp = left != null && right != null ? left.getWarplaneClass().ordinal() - right.getWarplaneClass().ordinal() : cmp;
        }

        // Level is descending
        if (cmp == 0) {
            cmp = left != null && right != null ? right.getLevel() - left.getLevel() : cmp;
        }

        // Battles are descending, entries without battles last
        if (cmp == 0) {
            // Reached only on a full tie. Here it separates a zero count from a null one, which
            // the first step treated alike: zero goes before null.
            cmp = (left != null && left.getBattles() != null) || (right != null && right.getBattles() != null) ? right != null
                    && right.getBattles() != null ? left != null && left.getBattles() != null ? right.getBattles() - left.getBattles() : 1 : -1 : cmp;
        }

        return cmp;
    }
}
