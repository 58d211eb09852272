/*
 * Warplane module kinds, each tied to a lowercase API key.
 */
package wgn.api.wotobject.encyclopedia;

public enum WarplaneModuleType {

	ENGINE("engine"), BOMB("bomb"), ROCKET("rocket"), TURRET("turret"), GUN("gun"), CONSTRUCTION("construction");

	private String mKey;

	private WarplaneModuleType(String pKey) { mKey = pKey; }

	/**
	 * Does an exact key match over every constant; an unknown key or null returns null.
	 */
	public static WarplaneModuleType from(String pKey) {
		for(WarplaneModuleType t : WarplaneModuleType.values()) {
			if(t.mKey.equals(pKey)) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Appends "_id" to the key, so GUN gives "gun_id" and ENGINE gives "engine_id".
	 */
	public final String getModuleIdKey() {
		return mKey+"_id";
	}
}
