package wgn.api.wotobject;

/**
 * Warplane nation; the declaration order is the order of sorting, groups and charts.
 */
public enum WarplaneNation {
	USSR("ussr"),
	GERMANY("germany"),
	USA("usa"),
	/**
	 * JAPAN comes before UK here, unlike VehicleNation, so the two enums order differently.
	 */
	JAPAN("japan"),
	UK("uk"),
	CHINA("china");

	private String mApiKey;

	WarplaneNation(String apiKey) {

		mApiKey = apiKey;
	}

	public final String apiKey() {

		return mApiKey;
	}

	/**
	 * Matches the API key ignoring case; returns null for null or unknown nations.
	 */
	public static WarplaneNation from(String nation) {

		if (nation != null) {
			for (WarplaneNation v : values()) {
				if (nation.equalsIgnoreCase(v.apiKey())) {
					return v;
				}
			}
		}

		return null;
	}
}
