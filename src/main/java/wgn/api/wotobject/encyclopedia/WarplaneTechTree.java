/*
 * Collects a warplane's slots, keyed by WarplaneSlotType, together with the pairs of modules that
 * conflict, under one warplane ID.
 */
package wgn.api.wotobject.encyclopedia;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class WarplaneTechTree implements Serializable {



	/**
	 * Is null until setSlots is called, unlike the conflict set.
	 */
	private Map<WarplaneSlotType, WarplaneSlot> mSlots;

	/**
	 * A HashSet relies on the order-independent equals and hashCode of WarplaneModulesConflict, so
	 * adding (A, B) and then (B, A) keeps one entry.
	 */
	private Set<WarplaneModulesConflict> mConflicts;

	/**
	 * Reads as 0 until setWarplaneId is called.
	 */
	private long mWarplaneId;

	{
		mConflicts = new HashSet<>();
	}

	public Map<WarplaneSlotType, WarplaneSlot> getSlots() {
		return mSlots;
	}

	public void setSlots(Map<WarplaneSlotType, WarplaneSlot> pSlots) {
		mSlots = pSlots;
	}

	public long getWarplaneId() {
		return mWarplaneId;
	}

	public void setWarplaneId(long pWarplaneId) {
		mWarplaneId = pWarplaneId;
	}

	public Set<WarplaneModulesConflict> getConflicts() {
		return mConflicts;
	}

	public void setConflicts(Set<WarplaneModulesConflict> pConflicts) {
		mConflicts = pConflicts;
	}
}
