/*
 * Maps each warplane module property's API key to the kind of value it holds and an optional unit.
 * Parsing code can turn a key string into a constant with from, then use getValueType to decide
 * how to read the value and getMeasurementUnit to label it. Properties with no unit pass null, so
 * callers must handle a null unit.
 */
package wgn.api.wotobject.encyclopedia;

public enum WarplaneModulePropertyType {

	/**
	 * The third argument is the unit. It is null for EQUIPMENT_TYPE_I18N, POWER, THRUST,
	 * EXPLOSION_DAMAGE_MAX, DPS and HP.
	 */
	EQUIPMENT_TYPE_I18N("equipment_type_i18n", WarplaneModulePropertyValueType.STRING, null),
	POWER("power", WarplaneModulePropertyValueType.INT,null),
	MASS("mass", WarplaneModulePropertyValueType.DOUBLE, WarplaneModulePropertyMeasurementUnit.KG),
	THRUST("thrust", WarplaneModulePropertyValueType.INT,null),
	EXPLOSION_DAMAGE_MAX("explosion_damage_max", WarplaneModulePropertyValueType.INT,null),
	EXPLOSION_RADIUS("explosion_radius", WarplaneModulePropertyValueType.INT, WarplaneModulePropertyMeasurementUnit.M),
	BULLET_VELOCITY("bullet_velocity", WarplaneModulePropertyValueType.INT, WarplaneModulePropertyMeasurementUnit.M_S),
	CALIBER("caliber", WarplaneModulePropertyValueType.DOUBLE, WarplaneModulePropertyMeasurementUnit.MM),
	DPS("dps", WarplaneModulePropertyValueType.INT,null),
	RPM("rpm", WarplaneModulePropertyValueType.INT, WarplaneModulePropertyMeasurementUnit.ROUNDS_MIN),
	HP("hp", WarplaneModulePropertyValueType.INT,null),
	PRICE_XP("price_xp", WarplaneModulePropertyValueType.INT, WarplaneModulePropertyMeasurementUnit.CUSTOM),
	PRICE_CREDIT("price_credit", WarplaneModulePropertyValueType.INT, WarplaneModulePropertyMeasurementUnit.CUSTOM);

	/**
	 * The raw API key string, compared exactly by from.
	 */
	private String mKey;
	private WarplaneModulePropertyValueType mValueType;
	private WarplaneModulePropertyMeasurementUnit mMeasurementUnit;

	private WarplaneModulePropertyType(String pKey, WarplaneModulePropertyValueType pType,
										  WarplaneModulePropertyMeasurementUnit pMeasurementUnit) {
		mKey = pKey;
		mValueType = pType;
		mMeasurementUnit = pMeasurementUnit;
	}

	public final WarplaneModulePropertyValueType getValueType() {
		return mValueType;
	}

	public final WarplaneModulePropertyMeasurementUnit getMeasurementUnit() {
		return mMeasurementUnit;
	}

	/**
	 * Scans values() in declaration order and returns the first constant whose key equals pKey.
	 * For example, from("mass") gives MASS, which has type DOUBLE and unit KG. An unknown key, a
	 * key in different case, or null returns null, because equals(null) is false.
	 */
	public static WarplaneModulePropertyType from(String pKey) {
		for(WarplaneModulePropertyType t : WarplaneModulePropertyType.values()) {
			if(t.mKey.equals(pKey)) {
				return t;
			}
		}
		return null;
	}
}
