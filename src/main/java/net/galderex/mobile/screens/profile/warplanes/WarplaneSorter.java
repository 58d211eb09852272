package net.galderex.mobile.screens.profile.warplanes;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorter class that sorts lists of objects that implement {@link WarplaneSortable} by the
 * options declared in {@link SortOption}.
 */
public final class WarplaneSorter {

    /** Default sort. */
    static final SortOption defaultSort = SortOption.TIER;

    /** Comparator for warplane lists. */
    private static final Comparator<WarplaneSortable> nationComparator = new NationComparator();

    /** Comparator for warplane lists. */
    private static final Comparator<WarplaneSortable> classComparator = new ClassComparator();

    /** Comparator for warplane lists. */
    private static final Comparator<WarplaneSortable> tierComparator = new TierComparator();

    /** Comparator for warplane lists. */
    private static final Comparator<WarplaneSortable> battlesComparator = new BattlesComparator();

    /** Comparator for warplane lists. */
    private static final Comparator<WarplaneSortable> winsComparator = new WinsComparator();

    /**
     * Sorts the given list by the given sort type.
     * 
     * @param warplanes list to sort
     * @param sortOption sort option
     */
    public static void sort(List<? extends WarplaneSortable> warplanes, SortOption sortOption) {
        // A null option leaves the list in its current order.
        if (sortOption != null) {
            switch (sortOption) {
                case CLASS:
                    // Collections.sort is stable, so entries equal under a comparator keep their
                    // previous relative order.
                    Collections.sort(warplanes, classComparator);
                    break;
                case NATION:
                    Collections.sort(warplanes, nationComparator);
                    break;
                case TIER:
                    Collections.sort(warplanes, tierComparator);
                    break;
                case BATTLES:
                    Collections.sort(warplanes, battlesComparator);
                    break;
                case WINS:
                    Collections.sort(warplanes, winsComparator);
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported sorting: " + sortOption);
            }
        }
    }
}
