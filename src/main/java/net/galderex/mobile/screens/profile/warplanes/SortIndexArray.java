/*
 * Maps the sort-menu positions 0 to 4 to sort options; SortOptions builds its label list in this
 * same order.
 */
package net.galderex.mobile.screens.profile.warplanes;

import android.util.SparseArray;

final class SortIndexArray extends SparseArray<SortOption> {
    SortIndexArray() {
        // Keys are added in increasing order, which is the order append expects.
        append(0, SortOption.NATION);
        append(1, SortOption.CLASS);
        append(2, SortOption.TIER);
        append(3, SortOption.BATTLES);
        append(4, SortOption.WINS);
    }
}
