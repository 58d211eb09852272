package wgn.api.wotobject;

/**
 * JSON keys are day counts as strings, except "all".
 */
public enum RatingsType$RatingsPeriod {
	DAY("1"),
	WEEK("7"),
	MONTH("28"),
	ALL("all");

	private String mJsonKey;

	RatingsType$RatingsPeriod(String jsonKey) {

		mJsonKey = jsonKey;
	}

	/**
	 * Returns null for an unknown or null key.
	 */
	public static RatingsType$RatingsPeriod fromJsonKey(String jsonKey) {

		for (RatingsType$RatingsPeriod period : RatingsType$RatingsPeriod.values()) {
			if (period.getJsonKey().equals(jsonKey)) {
				return period;
			}
		}

		return null;
	}

	public final String getJsonKey() {

		return mJsonKey;
	}
}
