/*
 * Groups a warplane's modules for one slot type under a localized name. Modules are held as a list
 * of lists of WarplaneModule.
 */
package wgn.api.wotobject.encyclopedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WarplaneSlot implements Serializable {

	private String mLocalizedName;

	private WarplaneSlotType mType;

	/**
	 * The initializer below makes this an empty ArrayList for each new slot, so callers can add to
	 * getModules() without a null check. A later setModules call replaces that list and can set it
	 * to null.
	 */
	private List<List<WarplaneModule>> mModules;

	{
		mModules = new ArrayList<>();
	}

	public String getLocalizedName() {
		return mLocalizedName;
	}

	public void setLocalizedName(String pLocalizedName) {
		mLocalizedName = pLocalizedName;
	}

	public WarplaneSlotType getType() {
		return mType;
	}

	public void setType(WarplaneSlotType pType) {
		mType = pType;
	}

	public List<List<WarplaneModule>> getModules() {
		return mModules;
	}

	public void setModules(List<List<WarplaneModule>> pModules) {
		mModules = pModules;
	}
}
