/*
 * Orders WarplaneSortable values for the battles sort. Higher battle counts come first, then
 * nation and class by enum ordinal, then higher level, then higher win rate. Each later key is
 * consulted only while all earlier ones tie, and a negative result places left first. Entries with
 * a null battle count, and null entries, go after those with a count.
 */
package net.galderex.mobile.screens.profile.warplanes;

import java.util.Comparator;

/** {@link Comparator} that sorts warplane entries by battles. */
final class BattlesComparator implements Comparator<WarplaneSortable> {

    BattlesComparator() {
    }

    @Override
    public int compare(WarplaneSortable left, WarplaneSortable right) {
        int cmp = 0;

        // Battles are descending, entries without battles last
        cmp = (left != null && left.getBattles() != null) || (right != null && right.getBattles() != null) ? right != null && right.getBattles() != null
                ? left != null && left.getBattles() != null ? right.getBattles() - left.getBattles() : 1 : -1 : cmp;

        // Nation in declaration order
        if (cmp == 0) {
            // The nation, class and level steps compare only when both sides are non-null;
            // otherwise they keep the result of the battles step.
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

        // Win rate is descending, entries without battles last
        if (cmp == 0) {
            // Here a zero count also counts as no battles, unlike the first step, where only a
            // null count sorts last.
            boolean leftHasBattles = left != null && left.getBattles() != null && left.getBattles() != 0;
            boolean rightHasBattles = right != null && right.getBattles() != null && right.getBattles() != 0;
            if (leftHasBattles && rightHasBattles) {
                int factor = (int) Math.pow(10, 1);
                // Win rate in tenths of a percent with integer division: 53 wins of 100 battles
                // gives 1000*53/100 = 530, and 5304 of 10000 also gives 530, so those two tie.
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
