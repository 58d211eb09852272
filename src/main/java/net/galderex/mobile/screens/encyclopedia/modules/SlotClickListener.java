/*
 * Click handler for a slot: it looks up the module paired with its SlotModule in conflictPairs and
 * shows the conflict popup anchored at the captured view. If no pair is stored, null is passed on.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import android.view.View;

import net.galderex.mobile.objectmodel.SlotModule;

final class SlotClickListener implements View.OnClickListener {

    final ConfigurationFragment fragment;
    final SlotModule slotModule;
    final View view;

    SlotClickListener(ConfigurationFragment fragment, SlotModule slotModule, View view) {
        this.fragment = fragment;
        this.slotModule = slotModule;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        fragment.showConflictPopup((SlotModule) fragment.conflictPairs.get(slotModule), view);
    }
}
