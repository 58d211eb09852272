package wgn.api.wotobject.encyclopedia;

/**
 * Role of a tank crew member, from the encyclopedia's crew "role".
 */
public enum CrewRole {
	COMMANDER("commander"),
	GUNNER("gunner"),
	DRIVER("driver"),
	RADIOMAN("radioman"),
	LOADER("loader");

	private String mApiKey;

	CrewRole(String apiKey) {

		mApiKey = apiKey;
	}

	public final String apiKey() {

		return mApiKey;
	}

	/**
	 * Matches the API key ignoring case; returns null for null or unknown values.
	 */
	public static CrewRole from(String key) {

		if (key != null) {
			for (CrewRole v : values()) {
				// Ignores case, so "Commander" returns COMMANDER; roles not listed give null.
				if (key.equalsIgnoreCase(v.apiKey())) {
					return v;
				}
			}
		}

		return null;
	}
}
