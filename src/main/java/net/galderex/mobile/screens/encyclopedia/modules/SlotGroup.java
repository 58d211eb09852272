/*
 * Mutable per-group state for the configuration screen. Module listeners read slotType and index
 * to build SlotModule entries, and header clicks flip expanded. Groups start collapsed.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.galderex.mobile.objectmodel.SlotModule;
import net.galderex.wowpa.R;

import wgn.api.wotobject.encyclopedia.WarplaneModule;
import wgn.api.wotobject.encyclopedia.WarplaneSlotType;

final class SlotGroup {
    WarplaneSlotType slotType;
    int index;
    List<WarplaneModule> modules;
    ViewGroup container;
    ViewGroup groupContainer;
    boolean expanded;
    Map<SlotModule, ViewGroup> slotViews;
    TextView nameView;
    ImageView indicatorView;

    /**
     * detailView is used only to find the header name and indicator views and is not stored;
     * slotViews stays null here and must be assigned before it is used.
     */
    public SlotGroup(WarplaneSlotType slotType, int index, List<WarplaneModule> modules,
                     ViewGroup container, ViewGroup detailView, ViewGroup groupContainer) {
        this.slotType = slotType;
        this.index = index;
        this.modules = modules;
        this.container = container;
        this.groupContainer = groupContainer;
        this.expanded = false;
        // If detailView lacks header_module_name or group_indicator, findViewById returns null and
        // the matching field stays null.
        nameView = (TextView) detailView.findViewById(R.id.header_module_name);
        indicatorView = (ImageView) detailView.findViewById(R.id.group_indicator);
    }
}
