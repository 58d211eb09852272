/*
 * Gson-mapped description of one ratings type. It holds a period, a threshold and the list of
 * RankField values that the type ranks by. RankField and RatingsPeriod each pair a constant with
 * its JSON key and offer a reverse lookup. RankField also derives a second key for the rank of
 * each field. Lookups compare keys exactly and return null when nothing matches, so callers must
 * handle null.
 */
package wgn.api.wotobject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RatingsType implements Serializable {
	@SerializedName("type")
	private RatingsPeriod mPeriod;
	/**
	 * This is a primitive int, so it is 0 when the JSON has no "threshold".
	 */
	@SerializedName("threshold")
	private int mThreshold;
	@SerializedName("rank_fields")
	private ArrayList<RankField> mRankFields;

	public RatingsPeriod getPeriod() {

		return mPeriod;
	}

	public void setPeriod(RatingsPeriod period) {

		mPeriod = period;
	}

	public int getThreshold() {

		return mThreshold;
	}

	public void setThreshold(int threshold) {

		mThreshold = threshold;
	}

	public ArrayList<RankField> getRankFields() {

		return mRankFields;
	}

	public void setRankFields(ArrayList<RankField> rankFields) {

		mRankFields = rankFields;
	}

	public enum RankField implements Serializable {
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
		 * The rank key is the field key followed by "_rank". For example, "wins_ratio" becomes
		 * "wins_ratio_rank".
		 */
		RankField(String jsonKey) {

			mJsonKey = jsonKey;
			mRankJsonKey = jsonKey + "_rank";
		}

		public final String getRankJsonKey() {

			return mRankJsonKey;
		}

		/**
		 * Matches only the derived "_rank" key, exactly and with case counted. Passing
		 * "wins_ratio" instead of "wins_ratio_rank" gives null, and so does a null argument.
		 */
		public static RankField fromRankJsonKey(String jsonKey) {

			for (RankField field : RankField.values()) {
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

	public enum RatingsPeriod {
		/**
		 * Each period key is a day count as text ("1", "7", "28"), except ALL, which uses "all".
		 */
		DAY("1"),
		WEEK("7"),
		MONTH("28"),
		ALL("all");

		private String mJsonKey;

		RatingsPeriod(String jsonKey) {

			mJsonKey = jsonKey;
		}

		/**
		 * Exact, case-sensitive match on the JSON key. For example, "7" gives WEEK, while "All" or
		 * an unknown key gives null.
		 */
		public static RatingsPeriod fromJsonKey(String jsonKey) {

			for (RatingsPeriod period : RatingsPeriod.values()) {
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
}
