/*
 * A list entry that owns child entries and carries three flags: whether its header is hidden,
 * whether its children are shown, and a queued indicator animation.
 */
package net.galderex.mobile.customwidget;

import java.util.List;

public abstract class ExpandableGroup implements ListItem {

    public boolean hidden;
    public String key;
    public boolean expanded;
    
    ExpandState pendingAnimation;
    
    List<? extends ListItem> children;

    public ExpandableGroup(String key, List<? extends ListItem> children) {
        this.key = key;
        this.children = children;
    }
}
