package net.galderex.mobile.screens.profile.warplanes;

import net.galderex.mobile.customwidget.ExpandableGroup;
import net.galderex.mobile.customwidget.OnGroupExpandListener;

/**
 * Listener to expanding/collapsing group events. Updates corresponding entries in {@link
 * WarplanesAdapter#expandedGroups}.
 */
final class GroupExpandListener implements OnGroupExpandListener {

    /** The adapter whose group states are tracked. */
    final WarplanesAdapter adapter;

    /** Create a new {@link OnGroupExpandListener} from the given adapter. */
    GroupExpandListener(WarplanesAdapter adapter) {
        // Keeps the adapter so a toggle can be recorded under the group's key.
        this.adapter = adapter;
    }

    @Override
    public void onGroupToggled(int groupPosition, boolean expanded) {
        // The state is stored by key, not position, because positions change when the list is
        // regrouped or resorted.
        final ExpandableGroup group = (WarplaneGroup) adapter.getItem(groupPosition);
        if (group != null) {
            // Later rebuilds read this value in createGroup to restore the group's state.
            adapter.expandedGroups.put(group.key, expanded);
        }
    }
}
