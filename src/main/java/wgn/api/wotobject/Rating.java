/*
 * One rating entry: a value and a place, both nullable Longs. The class constants list the string
 * keys under which RatingCollection stores these entries.
 */
package wgn.api.wotobject;

import java.io.Serializable;

public class Rating implements Serializable {
	private static final long serialVersionUID = 7104728733653414189L;

	/**
	 * Keys for RatingCollection.addRating and getRating. CAPTURE_POINTS and DROPPED_CAPTURE_POINTS
	 * use the "ctf_points" spelling.
	 */
	public static final String INTEGRATED_RATING = "integrated_rating";
	public static final String BATTLES = "battles";
    public static final String XP = "xp";
	public static final String BATTLE_AVERAGE_XP = "battle_avg_xp";
	public static final String FRAGS = "frags";
	public static final String BATTLE_WINS = "battle_wins";
	public static final String SPOTTED = "spotted";
	public static final String DAMAGE_DEALT = "damage_dealt";
	public static final String CAPTURE_POINTS = "ctf_points";
	public static final String DROPPED_CAPTURE_POINTS = "dropped_ctf_points";
	public static final String BATTLE_AVERAGE_PERFORMANCE = "battle_avg_performance";

	/**
	 * Both fields are set only in the constructor and have no setters, so a Rating does not change
	 * after it is built.
	 */
	private Long mValue;
	private Long mPlace;

	public Rating(Long value, Long place) {

		mValue = value;
		mPlace = place;
	}

	public Long getPlace() {

		return mPlace;
	}

	public Long getValue() {

		return mValue;
	}
}
