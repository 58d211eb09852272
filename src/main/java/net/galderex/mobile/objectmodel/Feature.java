/*
 * Enumerates named characteristics, each tied to the string key used in FeatureSet maps. Each also
 * has an optional measurement unit, a display-name string resource, a reversed-estimation flag and
 * a main flag. Only MASS, STALL_SPEED, OPTIMAL_MANEUVER_SPEED, AVERAGE_TURN_TIME and PRICE set the
 * reversed flag.
 */
package net.galderex.mobile.objectmodel;

import net.galderex.mobile.objectmodel.cluster.MeasurementUnit;
import net.galderex.wowpa.R;

public enum Feature {
    
    /**
     * Only the first four constants have isMain true. HP, DPS, MANEUVERABILITY and CONTROLLABILITY
     * carry no unit, so getMeasurementUnit returns null for them.
     */
    HP("hp", null, false, R.string.specs_hit_points, true),
    SPEED_FACTOR("speed_factor", MeasurementUnit.KM_H, false, R.string.specs_airspeed, true),
    DPS("dps", null, false, R.string.specs_firepower, true),
    MANEUVERABILITY("maneuverability", null, false, R.string.specs_maneuverability, true),
    MASS("mass", MeasurementUnit.KG, true, R.string.specs_weight, false),
	SPEED_AT_THE_GROUND("speed_at_the_ground", MeasurementUnit.KM_H, false, R.string.specs_top_speed_sea_level, false),
    MAX_SPEED("max_speed", MeasurementUnit.KM_H, false, R.string.specs_top_speed_best_altitude, false),
    OPTIMAL_HEIGHT("optimal_height", MeasurementUnit.M, false, R.string.specs_optimum_altitude, false),
    DIVE_SPEED("dive_speed", MeasurementUnit.KM_H, false, R.string.specs_max_dive_speed, false),
    STALL_SPEED("stall_speed", MeasurementUnit.KM_H, true, R.string.specs_stall_speed, false),
    RATE_OF_CLIMBING("rate_of_climbing", MeasurementUnit.M_S, false, R.string.specs_rate_of_climb, false),
    OPTIMAL_MANEUVER_SPEED("optimal_maneuver_speed", MeasurementUnit.KM_H, true, R.string.specs_optimum_airspeed, false),
    AVERAGE_TURN_TIME("average_turn_time", MeasurementUnit.S, true, R.string.specs_avg_time_turn_360, false),
    ROLL_MANEUVERABILITY("roll_maneuverability", MeasurementUnit.DEG_S, false, R.string.specs_rate_of_roll, false),
    CONTROLLABILITY("controllability", null, false, R.string.specs_controllability, false),
    
    /**
     * PRICE uses the CUSTOM unit instead of a physical one.
     */
    PRICE("price", MeasurementUnit.CUSTOM, true, R.string.price, false);

    /**
     * Every field is assigned once in the constructor and none has a setter.
     */
    private String mKey;
	private MeasurementUnit mMeasurementUnit;	
	private boolean mIsReversedEstimation;
    private int mNameResId;
    private boolean mIsMain;
    
    /**
     * The arguments come in this order: key, unit, reversed flag, name resource, main flag. The
     * key string must match the map keys that FeatureSet filters on.
     */
    Feature(String key, MeasurementUnit measurementUnit, boolean isReversedEstimation, int nameResId, boolean isMain) {
        mKey = key;
        mMeasurementUnit  = measurementUnit;
        mIsReversedEstimation = isReversedEstimation;
        mNameResId = nameResId;
        mIsMain = isMain;
    }
    
    public final String getKey() {
        return mKey;
    }
    
    public final MeasurementUnit getMeasurementUnit() {
        return mMeasurementUnit;
    }
	
	public final boolean isReversedEstimation() {
		return mIsReversedEstimation;
	}

	public final int getNameResId() {
	    return mNameResId;
	}

	public final boolean isMain() {
	    return mIsMain;
	}
}
