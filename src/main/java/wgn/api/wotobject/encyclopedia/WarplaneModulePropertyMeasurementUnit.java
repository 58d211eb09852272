/*
 * Units a warplane module property can carry; WarplaneModulePropertyType gives each property one
 * of these, or null.
 */
package wgn.api.wotobject.encyclopedia;

public enum WarplaneModulePropertyMeasurementUnit {

	KG, KM_H, M, MM, M_S, S, DEG_S, ROUNDS_MIN, CUSTOM
}
