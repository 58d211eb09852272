package net.galderex.mobile.screens.profile.warplanes;

import net.galderex.mobile.customwidget.ListItem;

/**
 * Contains a {@link WarplaneEntry}, along with associated view data.
 */
public final class WarplaneItem implements ListItem {

    /**
     * Type 2 marks a warplane row; groups use 0 for hidden and 1 for a header.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /** The adapter this item belongs to. */
    final WarplanesAdapter owner;

    /** {@link WarplaneEntry}. */
    WarplaneEntry warplane;

    /** Nation icon resource. */
    int nationIconRes;

    /** Warplane class icon resource. */
    int classIconRes;

    /** Level or tier of the warplane. */
    String tierText;

    /** Message to be displayed under warplane name. */
    protected CharSequence battlesText;

    /** Message to the right of {@link #battlesText}. */
    protected CharSequence winsText;

    /**
     * Constructor.
     * 
     * @param adapter the owning adapter
     * @param entry the warplane entry
     * @param nationIconRes nation icon
     * @param classIconRes warplane class icon
     * @param tier level
     * @param battleText text to show under the warplane name
     */
    public WarplaneItem(WarplanesAdapter adapter, WarplaneEntry entry, int nationIconRes, int classIconRes, String tier, CharSequence battleText) {
        // Built only through the adapter's item(), which supplies the icon resources and texts.
        owner = adapter;
        warplane = entry;
        battlesText = battleText;
        // The constructor always leaves winsText null, so the wins view is hidden for items built
        // here.
        winsText = null;
        this.nationIconRes = nationIconRes;
        this.classIconRes = classIconRes;
        tierText = tier;
    }
}
