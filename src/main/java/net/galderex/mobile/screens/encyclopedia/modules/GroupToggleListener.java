/*
 * Click handler for a slot group header: each click flips the group's expanded flag, then calls
 * the fragment's setGroupExpanded for that group with true as the second argument.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import android.view.View;

final class GroupToggleListener implements View.OnClickListener {

    final ConfigurationFragment fragment;
    final SlotGroup slotGroup;

    GroupToggleListener(ConfigurationFragment fragment, SlotGroup slotGroup) {
        this.fragment = fragment;
        this.slotGroup = slotGroup;
    }

    @Override
    public final void onClick(View v) {
        slotGroup.expanded = !slotGroup.expanded;
        fragment.setGroupExpanded(slotGroup, true);
    }
}
