/*
 * Handles a tap on one module entry of a slot group and makes it that group's selected module.
 * Each listener captures the group, the entry's index within it and the inflater used to redraw.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import android.view.LayoutInflater;
import android.view.View;

import net.galderex.mobile.objectmodel.SlotModule;

import wgn.api.wotobject.encyclopedia.WarplaneModule;

final class ModuleClickListener implements View.OnClickListener {

    final ConfigurationFragment fragment;
    final WarplaneModule module;
    final SlotModule slotModule;
    final SlotGroup slotGroup;
    final int index;
    final LayoutInflater inflater;

    ModuleClickListener(ConfigurationFragment fragment, WarplaneModule module, SlotModule slotModule,
                        SlotGroup slotGroup, int index, LayoutInflater inflater) {
        this.fragment = fragment;
        this.module = module;
        this.slotModule = slotModule;
        this.slotGroup = slotGroup;
        this.index = index;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View v) {
        // Tapping the module that is already selected does nothing; a null module always goes
        // ahead and clears the group's selection.
        if (module == null || !fragment.selectedModules.contains(slotModule)) {
            SlotModule oldSelection = fragment.findSelectedModule(slotGroup);
            if (oldSelection != null) {
                fragment.selectedModules.remove(oldSelection);
            }
            // A null module leaves the group with no selection; otherwise a new SlotModule is
            // built from the group's slot type and index, this entry's index, and the module and
            // bind ids.
            if (module != null) {
                fragment.selectedModules.add(new SlotModule(slotGroup.slotType, slotGroup.index,
                        index, module.getModuleId(), module.getBindId()));
            }
            // The redraw, conflict rebuild, property fill, type update and feature-set reload run
            // only when the selection changed.
            fragment.updateSlotSelection(inflater, slotGroup, slotModule);
            fragment.rebuildConflicts();
            fragment.fillModuleProperties(inflater, slotGroup, slotModule);
            fragment.updateConfigurationType();
            fragment.loadFeatureSet();
        }
    }
}
