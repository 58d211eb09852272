/*
 * Toggles a group when its row is tapped. It re-fetches the item at the captured position, flips
 * expanded and rebuilds the adapter rows. It then records which indicator animation to play,
 * refreshes the list and reports the new state to any registered listener.
 */
package net.galderex.mobile.customwidget;

import android.view.View;

final class GroupClickListener implements View.OnClickListener {

    final ExpandableGroupAdapter adapter;
    final int groupPosition;
    
    GroupClickListener(ExpandableGroupAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }
    
    @Override
    public final void onClick(View v) {        
        Object item = adapter.getItem(groupPosition);
        // Taps on a position that no longer holds a group, for example after the list shrank, are
        // ignored.
        if (item == null || groupPosition >= adapter.getCount() ||
                (groupPosition < adapter.getCount() && !(item instanceof ExpandableGroup))) {
            return;
        }
        ExpandableGroup group = (ExpandableGroup)item;
        boolean oldExpand = group.expanded;
        group.expanded = !oldExpand;
        adapter.rebuildVisibleItems();
        
        if (oldExpand) {
            group.pendingAnimation = ExpandState.COLLAPSE;
        } else {
            group.pendingAnimation = ExpandState.EXPAND;
        }
        adapter.notifyDataSetChanged();
        if (adapter.expandListener != null) {
            adapter.expandListener.onGroupToggled(groupPosition, group.expanded);
        }
    }
}
