package wgn.api.wotobject;

import java.io.Serializable;

/**
 * One block of a player's battle statistics (overall, clan or company); a value is null when
 * the response did not carry it.
 */
public class Statistic implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Every count is boxed, so a missing value stays null rather than zero.
	 */
	private Long mXp;
	private Integer mBattles;
	private Integer mWins;
	private Integer mLosses;
	private Integer mSurvivedBattles;
	private Integer mFrags;
	private Integer mSpotted;
	private Long mHits;
	/**
	 * Integer, so the average experience is held as a whole number.
	 */
	private Integer mBattleAvgXp;
	private Integer mDraws;
	private Long mDamageDealt;
	/**
	 * A Long, so the percentage is held as a whole number.
	 */
	private Long mHitsPercents;
	private Long mDamageReceived;
	private Integer mCapturePoints;
	private Long mShots;
	private Integer mDroppedCapturePoints;

	public void setXp(Long xp) {

		mXp = xp;
	}

	/**
	 * Null when unset; check before unboxing to int.
	 */
	public Integer getBattles() {

		return mBattles;
	}

	public void setBattles(Integer battles) {

		mBattles = battles;
	}

	/**
	 * Null when unset, like getBattles.
	 */
	public Integer getWins() {

		return mWins;
	}

	public void setWins(Integer wins) {

		mWins = wins;
	}

	public void setLosses(Integer losses) {

		mLosses = losses;
	}

	public void setSurvivedBattles(Integer survivedBattles) {

		mSurvivedBattles = survivedBattles;
	}

	public void setFrags(Integer frags) {

		mFrags = frags;
	}

	public void setSpotted(Integer spotted) {

		mSpotted = spotted;
	}

	public void setHits(Long hits) {

		mHits = hits;
	}

	public void setBattleAvgXp(Integer battleAvgXp) {

		mBattleAvgXp = battleAvgXp;
	}

	public void setDraws(Integer draws) {

		mDraws = draws;
	}

	public void setDamageDealt(Long damageDealt) {

		mDamageDealt = damageDealt;
	}

	public void setHitsPercents(Long hitsPercents) {

		mHitsPercents = hitsPercents;
	}

	public void setDamageReceived(Long damageReceived) {

		mDamageReceived = damageReceived;
	}

	public void setCapturePoints(Integer capturePoints) {

		mCapturePoints = capturePoints;
	}

	public void setShots(Long shots) {

		mShots = shots;
	}

	public void setDroppedCapturePoints(Integer droppedCapturePoints) {

		mDroppedCapturePoints = droppedCapturePoints;
	}
}
