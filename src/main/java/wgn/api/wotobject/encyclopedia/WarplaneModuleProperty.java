/*
 * Pairs one property type with a value held as Object. A reader picks the cast from
 * getType().getValueType(), which is STRING, DOUBLE or INT.
 */
package wgn.api.wotobject.encyclopedia;

import java.io.Serializable;

public class WarplaneModuleProperty implements Serializable{

	private WarplaneModulePropertyType mType;
	/**
	 * Holds whatever object was set. Serializing this object works only if that value is
	 * Serializable.
	 */
	private Object mValue;

	public WarplaneModulePropertyType getType() {
		return mType;
	}

	public void setType(WarplaneModulePropertyType pType) {
		mType = pType;
	}

	public Object getValue() {
		return mValue;
	}

	public void setValue(Object pValue) {
		mValue = pValue;
	}

}
