package wgn.api.wotobject;

/**
 * Warplane class; the declaration order is the order of sorting, groups and charts.
 */
public enum WarplaneClass {
	FIGHTER("fighter"),
	FIGHTER_HEAVY("fighterHeavy"),
	ASSAULT("assault");

	private String mSingleKey;

	WarplaneClass(String singleKey) {

		mSingleKey = singleKey;
	}

	/**
	 * The API's "type" value, also stored as the class filter key.
	 */
	public final String getSingleKey() {

		// E.g. FIGHTER_HEAVY gives "fighterHeavy"; from() ignores case, so "FIGHTERHEAVY" also
		// returns it.
		return mSingleKey;
	}

	/**
	 * Matches the key ignoring case; returns null for null or unknown classes.
	 */
	public static WarplaneClass from(String key) {

		if (key != null) {
			for (WarplaneClass v : values()) {
				if (key.equalsIgnoreCase(v.getSingleKey())) {
					return v;
				}
			}
		}

		return null;
	}
}
