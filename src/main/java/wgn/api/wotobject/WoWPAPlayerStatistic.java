/*
 * Holds a warplanes player's overall counters as a parser sets them. Battles and wins are nullable
 * Integer fields, while their getters return int as the overridden signatures require and map null
 * to 0. The other counters are primitives and read as zero until set.
 */
package wgn.api.wotobject;

/**
 * Overall statistics of a warplanes player (the "statistics" block of account/info). Battles and
 * wins read as zero when unknown.
 */
public class WoWPAPlayerStatistic extends AccountBased implements IPlayerStatistic {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; because getBattles and getWins turn null into 0, callers cannot tell unknown
	 * from zero through them.
	 */
	private Integer mBattles;
	private Integer mWins;
	/** JSON "survived_battles". */
	private int mSurvivedBattles;
	/** JSON "xp". */
	private long mXp;
	/** JSON "battle_avg_xp". */
	private double mAvgXp;
	/** JSON "frags". */
	private int mFrags;
	/** JSON "ground_objects_destroyed". */
	private int mDestroyedGroundObjects;
	/** JSON "hits". */
	private long mHits;
	/** JSON "shots". */
	private long mShots;
	/** JSON "damage_dealt". */
	private long mDamageDealtToWarplanes;
	/** JSON "structure_damage". */
	private long mDamageDealtToGroundObjects;

	@Override
	public int getBattles() {

		// Unboxing a null Integer would throw NullPointerException, so null is checked for first.
		return mBattles != null ? mBattles : 0;
	}

	public void setBattles(Integer battles) {

		mBattles = battles;
	}

	@Override
	public int getWins() {

		return mWins != null ? mWins : 0;
	}

	public void setWins(Integer wins) {

		mWins = wins;
	}

	public int getSurvivedBattles() {

		return mSurvivedBattles;
	}

	public void setSurvivedBattles(int survivedBattles) {

		mSurvivedBattles = survivedBattles;
	}

	public long getXp() {

		return mXp;
	}

	public void setXp(long xp) {

		mXp = xp;
	}

	/**
	 * Not derived from getXp and getBattles here; it holds only the value that was set.
	 */
	public double getAvgXp() {

		return mAvgXp;
	}

	public void setAvgXp(double avgXp) {

		mAvgXp = avgXp;
	}

	public int getFrags() {

		return mFrags;
	}

	public void setFrags(int frags) {

		mFrags = frags;
	}

	public int getDestroyedGroundObjects() {

		return mDestroyedGroundObjects;
	}

	public void setDestroyedGroundObjects(int destroyedGroundObjects) {

		mDestroyedGroundObjects = destroyedGroundObjects;
	}

	public long getHits() {

		return mHits;
	}

	public void setHits(long hits) {

		mHits = hits;
	}

	public long getShots() {

		return mShots;
	}

	public void setShots(long shots) {

		mShots = shots;
	}

	/**
	 * Kept apart from ground-object damage; the JSON "damage_dealt" value goes here alone, not
	 * into a total of both.
	 */
	public long getDamageDealtToWarplanes() {

		return mDamageDealtToWarplanes;
	}

	public void setDamageDealtToWarplanes(long damageDealtToWarplanes) {

		mDamageDealtToWarplanes = damageDealtToWarplanes;
	}

	public long getDamageDealtToGroundObjects() {

		return mDamageDealtToGroundObjects;
	}

	public void setDamageDealtToGroundObjects(long damageDealtToGroundObjects) {

		mDamageDealtToGroundObjects = damageDealtToGroundObjects;
	}
}
