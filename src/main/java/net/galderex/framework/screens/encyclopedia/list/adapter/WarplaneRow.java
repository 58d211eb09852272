package net.galderex.framework.screens.encyclopedia.list.adapter;

import java.util.ArrayList;
import java.util.List;

import net.galderex.mobile.customwidget.ListItem;

/**
 * An item of type "row" in the encyclopedia list.
 */
public final class WarplaneRow implements ListItem {
    /**
     * List of warplane subrows (one or two warplanes).
     */
    List<ListWarplane> warplanes;

    /**
     * Constructor.
     */
    public WarplaneRow() {
        // Capacity 2 matches the most warplanes buildRows puts in one row.
        warplanes = new ArrayList<ListWarplane>(2);
    }

    @Override
    public final int getItemType() {
        // Row type 2 sits after the group types 0 (hidden) and 1 (header).
        return 2;
    }
}
