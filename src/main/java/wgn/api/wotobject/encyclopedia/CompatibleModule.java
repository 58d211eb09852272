package wgn.api.wotobject.encyclopedia;

import java.io.Serializable;

/**
 * A module that fits a tank, and whether the tank comes with it by default.
 */
public class CompatibleModule implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long mModuleId;
	/**
	 * Primitive, so an unset flag reads as false, the same as not default.
	 */
	private boolean mIsDefault;

	public Long getModuleId() {

		return mModuleId;
	}

	public void setModuleId(Long moduleId) {

		mModuleId = moduleId;
	}

	public void setIsDefault(boolean isDefault) {

		mIsDefault = isDefault;
	}
}
