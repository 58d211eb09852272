/*
 * Holds one warplane module as plain Java-serializable state, with no Gson annotations, so every
 * value arrives through the setters. Its typed stats live in a map from WarplaneModulePropertyType
 * to WarplaneModuleProperty, and the module's kind is a WarplaneModuleType. WarplaneSlot groups
 * these objects into lists.
 */
package wgn.api.wotobject.encyclopedia;

import java.io.Serializable;
import java.util.Map;

public class WarplaneModule implements Serializable{

	private String mName;
	private String mImageUrl;

	/**
	 * The two ID fields are primitive ints, so an unset ID reads as 0, not null.
	 */
	private int mModuleId;
	private int mBindId;

	private String mParentName;
	/**
	 * Is false until setDefault(true) is called.
	 */
	private boolean mIsDefault;
	private WarplaneModuleType mType;

	private String mLocalizedName;

	private int mLevel;

	/**
	 * An unset count reads as 0.
	 */
	private int mCount;

	/**
	 * Stays null until setProperties is called. For Java serialization to succeed, the map passed
	 * in must itself be serializable, and so must each stored WarplaneModuleProperty value.
	 */
	private Map<WarplaneModulePropertyType, WarplaneModuleProperty> mProperties;

	public int getModuleId() {
		return mModuleId;
	}

	public void setModuleId(int pModuleId) {
		mModuleId = pModuleId;
	}

	public int getBindId() {
		return mBindId;
	}

	public void setBindId(int pBindId) {
		mBindId = pBindId;
	}

	public String getName() {

		return mName;
	}

	public void setName(String pName) {
		mName = pName;
	}

	public String getParentName() {
		return mParentName;
	}

	public void setParentName(String pParentName) {
		mParentName = pParentName;
	}

	public boolean isDefault() {
		return mIsDefault;
	}

	public void setDefault(boolean pIsDefault) {
		mIsDefault = pIsDefault;
	}

	public WarplaneModuleType getType() {
		return mType;
	}

	public void setType(WarplaneModuleType pType) {
		mType = pType;
	}

	public String getLocalizedName() {
		return mLocalizedName;
	}

	public void setLocalizedName(String pLocalizedName) {
		mLocalizedName = pLocalizedName;
	}

	public int getLevel() {
		return mLevel;
	}

	public void setLevel(int pLevel) {
		mLevel = pLevel;
	}

	public int getCount() {
		return mCount;
	}

	public void setCount(int pCount) {
		mCount = pCount;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public void setImageUrl(String pImageUrl) {
		mImageUrl = pImageUrl;
	}

	/**
	 * Returns the stored map itself, not a copy, so entries a caller adds or removes change this
	 * module.
	 */
	public Map<WarplaneModulePropertyType, WarplaneModuleProperty> getProperties() {
		return mProperties;
	}

	public void setProperties(Map<WarplaneModulePropertyType, WarplaneModuleProperty> pProperties) {
		mProperties = pProperties;
	}

}
