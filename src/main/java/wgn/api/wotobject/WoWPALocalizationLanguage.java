package wgn.api.wotobject;

/**
 * Languages the warplanes API localizes into, by their lowercase code.
 */
public enum WoWPALocalizationLanguage {
	RU("ru"),
	EN("en");

	private String mKey;

	WoWPALocalizationLanguage(String key) {

		mKey = key;
	}

	public final String getKey() {

		return mKey;
	}

	/**
	 * Matches the code ignoring case; returns null for null or unknown codes.
	 */
	public static WoWPALocalizationLanguage from(String code) {

		if (code != null) {
			for (WoWPALocalizationLanguage v : values()) {
				// Ignores case, so "EN" returns EN; any other code, e.g. "de", gives null.
				if (code.equalsIgnoreCase(v.getKey())) {
					return v;
				}
			}
		}

		return null;
	}
}
