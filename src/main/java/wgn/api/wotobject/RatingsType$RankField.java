package wgn.api.wotobject;

import java.io.Serializable;

public enum RatingsType$RankField implements Serializable {
	GLOBAL_RATING("global_rating"),
	BATTLES_COUNT("battles_count"),
	XP_AMOUNT("xp_amount"),
	FRAGS_COUNT("frags_count"),
	WINS_RATIO("wins_ratio"),
	DAMAGE_DEALT("damage_dealt"),
	SPOTTED_COUNT("spotted_count"),
	XP_AVG("xp_avg"),
	DAMAGE_AVG("damage_avg"),
	XP_MAX("xp_max"),
	SURVIVED_RATIO("survived_ratio"),
	FRAGS_AVG("frags_avg"),
	SPOTTED_AVG("spotted_avg"),
	HITS_RATIO("hits_ratio");

	private String mRankJsonKey;
	private String mJsonKey;

	/**
	 * The rank key appends "_rank"; for example "xp_avg" gives "xp_avg_rank".
	 */
	RatingsType$RankField(String jsonKey) {

		mJsonKey = jsonKey;
		mRankJsonKey = jsonKey + "_rank";
	}

	public final String getRankJsonKey() {

		return mRankJsonKey;
	}

	/**
	 * Matches only the "_rank" form exactly and case-sensitively; returns null otherwise.
	 */
	public static RatingsType$RankField fromRankJsonKey(String jsonKey) {

		for (RatingsType$RankField field : RatingsType$RankField.values()) {
			if (field.getRankJsonKey().equals(jsonKey)) {
				return field;
			}
		}

		return null;
	}

	public final String getJsonKey() {

		return mJsonKey;
	}
}
