package wgn.api.wotobject;

/**
 * Tank nation as the tanks encyclopedia names it in "nation".
 */
public enum VehicleNation {
	USSR("ussr"),
	GERMANY("germany"),
	USA("usa"),
	FRANCE("france"),
	UK("uk"),
	CHINA("china"),
	JAPAN("japan");

	private String mApiKey;

	VehicleNation(String apiKey) {

		mApiKey = apiKey;
	}

	public final String apiKey() {

		return mApiKey;
	}

	/**
	 * Matches the API key ignoring case; returns null for null or unknown values.
	 */
	public static VehicleNation from(String key) {

		if (key != null) {
			// The first case-insensitive match wins, so keys have to stay distinct ignoring case.
			for (VehicleNation v : values()) {
				if (key.equalsIgnoreCase(v.apiKey())) {
					return v;
				}
			}
		}

		return null;
	}
}
