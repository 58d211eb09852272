package net.galderex.framework.screens.encyclopedia.list.adapter;

import java.util.List;

import net.galderex.mobile.customwidget.ExpandableGroup;

/**
 * An item of type "group" in the encyclopedia list.
 */
public final class GroupItem extends ExpandableGroup {
    /**
     * Resource identifier of the image used in this group (see <code>R.drawable</code>).
     */
    int imageRes;
    /**
     * Title of the group.
     */
    String title;

    /**
     * Constructor.
     *
     * @param groupName   name of the group passed to the base group
     * @param imageRes    resource identifier of the image used in this group (see
     *                    <code>R.drawable</code>)
     * @param title       group title
     * @param warplanes   rows of warplanes displayed when this group is expanded
     */
    public GroupItem(String groupName, int imageRes, String title, List<WarplaneRow> warplanes) {
        // Shown with a header and expanded from the start, so its rows are visible at once.
        super(groupName,warplanes);
        this.imageRes = imageRes;
        this.title = title;
        this.hidden = false;
        this.expanded = true;
    }

    /**
     * Constructor for a hidden group without a header.
     *
     * @param warplanes   rows of warplanes displayed in this group
     */
    public GroupItem(List<WarplaneRow> warplanes) {
        // A null group name is passed because this group has no header; applyFilters uses it when
        // no grouping applies.
        super(null,warplanes);
        this.hidden = true;
        this.expanded = true;
    }

    @Override
    public final int getItemType() {
        // Hidden groups report type 0 and visible headers type 1; WarplaneRow uses type 2, so the
        // three must stay distinct.
        return hidden ? 0 : 1;
    }
}
