/*
 * Slot kinds of a warplane, each matched to a lowercase API key.
 */
package wgn.api.wotobject.encyclopedia;

public enum WarplaneSlotType {


	ENGINE("engine"), PLANER("planer"), SYNC("sync"), FUSELAGE("fuselage"), TURRET("turret"), PODVES("podves"),
	WING("wing"), MOTOR("motor");

	private String mKey;

	private WarplaneSlotType(String pKey) { mKey = pKey; }

	/**
	 * Linear scan over values(). For example, from("wing") gives WING, while an unknown key, a key
	 * in different case, or null returns null.
	 */
	public static WarplaneSlotType from(String pKey) {
		for(WarplaneSlotType t : WarplaneSlotType.values()) {
			if(t.mKey.equals(pKey)) {
				return t;
			}
		}
		return null;
	}
}
