package net.galderex.mobile.screens.profile.warplanes;

import java.util.List;

import net.galderex.mobile.customwidget.ExpandableGroup;

/**
 * A group of {@link WarplaneItem}s, along with its header information.
 */
final class WarplaneGroup extends ExpandableGroup {

    @Override
    public int getItemType() {
        // A hidden group, used for the flat sort orders, is type 0 and has no header row.
        return hidden ? 0 : 1;
    }

    /** The adapter this group belongs to. */
    final WarplanesAdapter owner;

    /** Icon resource of the group. */
    int iconRes;

    /** Group name. */
    String groupName;

    /** Message to be displayed under the group name. */
    protected CharSequence battlesText;

    /** Message to the right of {@link #battlesText}. */
    protected CharSequence winsText;

    /**
     * Constructor of a hidden group without a header.
     * 
     * @param adapter the owning adapter
     * @param items the items of the group
     */
    WarplaneGroup(WarplanesAdapter adapter, List<WarplaneItem> items) {
        // Has a null key and is always expanded, so its items show without a header.
        this(adapter, null, items, true);
        hidden = true;
    }

    /**
     * Constructor.
     * 
     * @param adapter the owning adapter
     * @param key key
     * @param classIconRes icon
     * @param groupName group name
     * @param battlesText text to show under the group name
     * @param list the items of the group
     * @param expanded is expanded?
     */
    WarplaneGroup(WarplanesAdapter adapter, String key, int classIconRes, String groupName, CharSequence battlesText, List<WarplaneItem> list, boolean expanded) {
        this(adapter, key, list, expanded);
        this.battlesText = battlesText;
        // The wins text is always null here, so createGroupView hides the wins view.
        winsText = null;
        iconRes = classIconRes;
        this.groupName = groupName;
    }

    /**
     * Constructor.
     * 
     * @param adapter the owning adapter
     * @param key key
     * @param list the items of the group
     * @param expanded is expanded?
     */
    private WarplaneGroup(WarplanesAdapter adapter, String key, List<WarplaneItem> list, boolean expanded) {
        // expanded is set after super so the restored state from createGroup is the one kept.
        super(key, list);
        owner = adapter;
        this.expanded = expanded;
    }
}
