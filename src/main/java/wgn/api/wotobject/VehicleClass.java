package wgn.api.wotobject;

/**
 * Tank class as the tanks encyclopedia names it in "type".
 */
public enum VehicleClass {
	LIGHT_TANK("lightTank"),
	MEDIUM_TANK("mediumTank"),
	HEAVY_TANK("heavyTank"),
	/**
	 * Keys differ in case and use a hyphen; from() ignores case, so "at-spg" also matches.
	 */
	AT_SPG("AT-SPG"),
	SPG("SPG");

	private String mApiKey;

	VehicleClass(String apiKey) {

		mApiKey = apiKey;
	}

	public final String apiKey() {

		return mApiKey;
	}

	/**
	 * Matches the API key ignoring case; returns null for null or unknown values.
	 */
	public static VehicleClass from(String key) {

		if (key != null) {
			for (VehicleClass v : values()) {
				if (key.equalsIgnoreCase(v.apiKey())) {
					return v;
				}
			}
		}

		return null;
	}
}
