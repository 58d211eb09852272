/*
 * Abstract base for Gun, Radio, Suspension and Turret, holding the fields every vehicle module
 * shares. Gson fills the annotated fields from the API's keys, while the configuration tier is set
 * separately through its setter.
 */
package wgn.api.wotobject.encyclopedia;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public abstract class VehicleModule extends EncyclopediaObject {


	/**
	 * The IDs of compatible vehicles from the "tanks" key; the getter returns this same list
	 * object.
	 */
	@SerializedName("tanks")
	private ArrayList<Long> mCompatibleVehicles;

	@SerializedName("module_id")
	private Long mModuleId;

	/**
	 * This field has no SerializedName annotation, so unlike its neighbours it is not bound to an
	 * API key here; setModuleType is the shown way to fill it.
	 */
	private ConfigurationType mModuleType;


	public VehicleModule() {

	}


	public ArrayList<Long> getCompatibleVehicles() {
		return mCompatibleVehicles;
	}

	public Long getModuleId() {
		return mModuleId;
	}

	public ConfigurationType getModuleType() {
		return mModuleType;
	}

	public void setCompatibleVehicles(ArrayList<Long> pCompatibleVehicles) {
		mCompatibleVehicles = pCompatibleVehicles;
	}

	public void setModuleId(Long pModuleId) {
		mModuleId = pModuleId;
	}

	public void setModuleType(ConfigurationType pModuleType) {
		mModuleType = pModuleType;
	}

	/**
	 * The constants are declared as BASIC, MIDDLE, TOP, so their ordinal() values are 0, 1 and 2
	 * in that order.
	 */
	public enum ConfigurationType {

		BASIC, MIDDLE, TOP
	}

}
