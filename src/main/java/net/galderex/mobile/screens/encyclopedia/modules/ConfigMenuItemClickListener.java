/*
 * Handles popup menu clicks that switch the configuration fragment between its basic and top
 * module sets, then redraws every slot group and refreshes the dependent state.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;

import java.util.HashSet;

import net.galderex.mobile.objectmodel.SlotModule;
import net.galderex.mobile.screens.encyclopedia.ConfigType;
import net.galderex.wowpa.R;

final class ConfigMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final ConfigurationFragment fragment;

    ConfigMenuItemClickListener(ConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        LayoutInflater inflater;
        // The basic item selects BASIC and any other item id selects TOP. Copying into a new
        // HashSet keeps later edits to selectedModules out of basicModules and topModules.
        // Choosing the type that is already active keeps the current selection.
        switch (item.getItemId()) {
            case R.id.menu_item_config_basic:
                if (fragment.configurationType != ConfigType.BASIC) {
                    fragment.selectedModules = new HashSet<SlotModule>(fragment.basicModules);
                    fragment.configurationType = ConfigType.BASIC;
                }
                break;
            default:
                if (fragment.configurationType != ConfigType.TOP) {
                    fragment.selectedModules = new HashSet<SlotModule>(fragment.topModules);
                    fragment.configurationType = ConfigType.TOP;
                }
                break;
        }
        // Redraw all slots.
        inflater = LayoutInflater.from(fragment.getActivity());
        for (SlotGroup slotGroup : fragment.slotGroups) {
            SlotModule selectedModule = fragment.findSelectedModule(slotGroup);
            fragment.updateSlotSelection(inflater, slotGroup, selectedModule);
            fragment.fillModuleProperties(inflater, slotGroup, selectedModule);
        }
        // Runs after every slot is redrawn, and runs even when the type did not change.
        fragment.loadFeatureSet();
        fragment.updateConfigurationType();
        fragment.rebuildConflicts();
        // Returning false tells the PopupMenu that the click was not consumed.
        return false;
    }
}
