/*
 * Translates between sort options, their positions in the sort menu and their label strings. It
 * uses two static tables built once when the class loads. The constructor resolves one label
 * string for each position from 0 up to the number of SortOption constants.
 */
package net.galderex.mobile.screens.profile.warplanes;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SortOptions {
    private static final SparseArray<SortOption> optionByIndex = new SortIndexArray();
    private static final Map<SortOption, Integer> labelResByOption = new SortLabelMap();
    private final List<String> labels;

    public SortOptions(Context context) {
        Resources res = context.getResources();
        // Each position below the constant count goes through fromIndex. If SortOption had more
        // constants than the five mapped positions, each extra position would fall back to TIER
        // and repeat TIER's label.
        int numSortOptions = SortOption.values().length;
        labels = new ArrayList();
        for(int i = 0; i < numSortOptions; i++) {
            labels.add(res.getString(labelResByOption.get(fromIndex(i))));
        }
    }

    public static SortOption fromIndex(int index) {
        SortOption option = optionByIndex.get(index);
        // Unknown positions, including negative ones, resolve to TIER; for example, fromIndex(7)
        // returns TIER.
        return option == null ? SortOption.TIER : option;
    }

    public final List<String> getLabels() {
        return labels;
    }

    public static int indexOf(SortOption option) {
        // indexOfValue returns the option's slot in the array. Because the keys run 0 to 4 with no
        // gaps, that slot equals the menu position.
        Integer index = optionByIndex.indexOfValue(option);
        return index != null ? index : 0;
    }

    public static int labelResOf(SortOption option) {
        // Returns 0 for options that are missing from the label table.
        Integer optionRes = labelResByOption.get(option);
        return optionRes != null ? optionRes : 0;
    }
}
