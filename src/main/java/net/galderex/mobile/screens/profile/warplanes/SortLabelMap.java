/*
 * Maps each of the five sort options to the string resource for its label. SortOptions looks up
 * labels here both by option and by menu position.
 */
package net.galderex.mobile.screens.profile.warplanes;

import java.util.HashMap;

import net.galderex.wowpa.R;

final class SortLabelMap extends HashMap<SortOption, Integer> {
    SortLabelMap() {
        put(SortOption.NATION, R.string.sort_nation);
        put(SortOption.CLASS, R.string.sort_class);
        put(SortOption.TIER, R.string.sort_tier);
        put(SortOption.BATTLES, R.string.sort_battles);
        put(SortOption.WINS, R.string.sort_victories);
    }
}
