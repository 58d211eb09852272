package net.galderex.mobile.screens.encyclopedia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.galderex.mobile.objectmodel.SlotModule;

import wgn.api.wotobject.encyclopedia.WarplaneModule;
import wgn.api.wotobject.encyclopedia.WarplaneSlot;
import wgn.api.wotobject.encyclopedia.WarplaneSlotType;
import wgn.api.wotobject.encyclopedia.WarplaneTechTree;

/**
 * Module sets of a warplane's tech tree. Each slot holds groups (branches) of modules; a module is
 * named by a SlotModule built as the configuration screen builds it: slot type, group index,
 * index in the group, module id and bind id.
 */
public final class TechTreeModules {

    private TechTreeModules() {
    }

    /**
     * The default module of each group; a group without one contributes nothing.
     */
    public static Collection<SlotModule> getDefaultModules(WarplaneTechTree techTree) {
        List<SlotModule> result = new ArrayList<SlotModule>();
        for (Map.Entry<WarplaneSlotType, WarplaneSlot> entry : techTree.getSlots().entrySet()) {
            List<List<WarplaneModule>> groups = entry.getValue().getModules();
            for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
                int index = indexOfDefault(groups.get(groupIndex));
                if (index != -1) {
                    result.add(createSlotModule(entry.getKey(), groupIndex, index, groups.get(groupIndex).get(index)));
                }
            }
        }
        return result;
    }

    /**
     * The last module of each non-empty group: the top configuration.
     */
    public static Collection<SlotModule> getLastModules(WarplaneTechTree techTree) {
        List<SlotModule> result = new ArrayList<SlotModule>();
        for (Map.Entry<WarplaneSlotType, WarplaneSlot> entry : techTree.getSlots().entrySet()) {
            List<List<WarplaneModule>> groups = entry.getValue().getModules();
            for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
                List<WarplaneModule> group = groups.get(groupIndex);
                int index = group.size() - 1;
                if (index >= 0 && group.get(index) != null) {
                    result.add(createSlotModule(entry.getKey(), groupIndex, index, group.get(index)));
                }
            }
        }
        return result;
    }

    /**
     * Whether the tree has any module that is not a default one, i.e. something to configure.
     */
    public static boolean hasNonDefaultModules(WarplaneTechTree techTree) {
        for (WarplaneSlot slot : techTree.getSlots().values()) {
            for (List<WarplaneModule> group : slot.getModules()) {
                for (WarplaneModule module : group) {
                    if (module != null && !module.isDefault()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The index of the group's default module, or -1 when it has none.
     */
    public static int indexOfDefault(List<WarplaneModule> modules) {
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i) != null && modules.get(i).isDefault()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Every module of the tree with the given name (the names the tree's conflicts give).
     */
    public static List<SlotModule> findModulesByName(WarplaneTechTree techTree, String name) {
        List<SlotModule> result = new ArrayList<SlotModule>();
        for (Map.Entry<WarplaneSlotType, WarplaneSlot> entry : techTree.getSlots().entrySet()) {
            List<List<WarplaneModule>> groups = entry.getValue().getModules();
            for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
                List<WarplaneModule> group = groups.get(groupIndex);
                for (int i = 0; i < group.size(); i++) {
                    WarplaneModule module = group.get(i);
                    if (module != null && name != null && name.equals(module.getName())) {
                        result.add(createSlotModule(entry.getKey(), groupIndex, i, module));
                    }
                }
            }
        }
        return result;
    }

    private static SlotModule createSlotModule(WarplaneSlotType slotType, int groupIndex, int index,
            WarplaneModule module) {
        return new SlotModule(slotType, groupIndex, index, module.getModuleId(), module.getBindId());
    }
}
