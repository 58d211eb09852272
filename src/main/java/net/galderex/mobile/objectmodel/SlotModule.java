/*
 * Describes a module placed in a slot: its slot type, module id, tech-tree position, an optional
 * index into a modules list, and a bind id. Equality ignores the bind id, and it treats the list
 * index as matching whenever either side lacks one. hashCode sums only fields that equality always
 * compares, so equal modules share a hash.
 */
package net.galderex.mobile.objectmodel;

import java.io.Serializable;

import wgn.api.wotobject.encyclopedia.WarplaneSlotType;

public class SlotModule implements Serializable {

    private WarplaneSlotType mSlotType;
    private int mModuleId;
    /**
     * Boxed so that it can be null.
     */
    private Integer mModulesListIndex;
    private int mIndexInTechTree;
    private int mBindId;

    public SlotModule(WarplaneSlotType slotType, int indexInTechTree,
            Integer modulesListIndex, int moduleId, int bindId) {
        mSlotType = slotType;
        mModuleId = moduleId;
        mModulesListIndex = modulesListIndex;
        mIndexInTechTree = indexInTechTree;
        mBindId = bindId;
    }

    public int getModuleId() {
        return mModuleId;
    }

    public void setModuleId(int moduleId) {
        mModuleId = moduleId;
    }

    public int getBindId() {
        return mBindId;
    }

    public void setBindId(int bindId) {
        mBindId = bindId;
    }

    public int getIndexInTechTree() {
        return mIndexInTechTree;
    }

    public void setIndexInTechTree(int indexInTechTree) {
        mIndexInTechTree = indexInTechTree;
    }

    public int getModulesListIndex() {
        return mModulesListIndex;
    }

    public void setModulesListIndex(int modulesListIndex) {
        this.mModulesListIndex = modulesListIndex;
    }

    public WarplaneSlotType getSlotType() {
        return mSlotType;
    }

    public void setSlotType(WarplaneSlotType slotType) {
        this.mSlotType = slotType;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o instanceof SlotModule) {
            SlotModule secondSlot = (SlotModule) o;
            if ((mModuleId == secondSlot.mModuleId)
                    && (mSlotType == secondSlot.mSlotType)
                    && (mIndexInTechTree == secondSlot.mIndexInTechTree)) {
                isEqual = true;
                // A differing list index breaks equality only when both are set: indices 2 and
                // null compare equal, while 2 and 3 do not.
                if ((mModulesListIndex != null)
                        && (secondSlot.mModulesListIndex != null)
                        && (mModulesListIndex.intValue() != secondSlot.mModulesListIndex
                                .intValue())) {
                    isEqual = false;
                }
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Example: module id 5, slot ordinal 2 and tech-tree index 3 give a hash of 10. The list
        // index and bind id are left out, so values that equals treats as equal hash alike.
        return mModuleId + mSlotType.ordinal() + mIndexInTechTree;
    }
}
