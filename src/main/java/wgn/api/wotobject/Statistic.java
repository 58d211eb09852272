package wgn.api.wotobject;

import java.io.Serializable;

/**
 * One block of a player's battle statistics (overall, clan or company); a value is null when
 * the response did not carry it.
 */
public class Statistic implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long mXp;
	private Integer mBattles;
	private Integer mWins;
	private Integer mLosses;
	private Integer mSurvivedBattles;
	private Integer mFrags;
	private Integer mSpotted;
	private Long mHits;
	private Integer mBattleAvgXp;
	private Integer mDraws;
	private Long mDamageDealt;
	private Long mHitsPercents;
	private Long mDamageReceived;
	private Integer mCapturePoints;
	private Long mShots;
	private Integer mDroppedCapturePoints;

	public Long getXp() {

		return mXp;
	}

	public void setXp(Long xp) {

		mXp = xp;
	}

	public Integer getBattles() {

		return mBattles;
	}

	public void setBattles(Integer battles) {

		mBattles = battles;
	}

	public Integer getWins() {

		return mWins;
	}

	public void setWins(Integer wins) {

		mWins = wins;
	}

	public Integer getLosses() {

		return mLosses;
	}

	public void setLosses(Integer losses) {

		mLosses = losses;
	}

	public Integer getSurvivedBattles() {

		return mSurvivedBattles;
	}

	public void setSurvivedBattles(Integer survivedBattles) {

		mSurvivedBattles = survivedBattles;
	}

	public Integer getFrags() {

		return mFrags;
	}

	public void setFrags(Integer frags) {

		mFrags = frags;
	}

	public Integer getSpotted() {

		return mSpotted;
	}

	public void setSpotted(Integer spotted) {

		mSpotted = spotted;
	}

	public Long getHits() {

		return mHits;
	}

	public void setHits(Long hits) {

		mHits = hits;
	}

	public Integer getBattleAvgXp() {

		return mBattleAvgXp;
	}

	public void setBattleAvgXp(Integer battleAvgXp) {

		mBattleAvgXp = battleAvgXp;
	}

	public Integer getDraws() {

		return mDraws;
	}

	public void setDraws(Integer draws) {

		mDraws = draws;
	}

	public Long getDamageDealt() {

		return mDamageDealt;
	}

	public void setDamageDealt(Long damageDealt) {

		mDamageDealt = damageDealt;
	}

	public Long getHitsPercents() {

		return mHitsPercents;
	}

	public void setHitsPercents(Long hitsPercents) {

		mHitsPercents = hitsPercents;
	}

	public Long getDamageReceived() {

		return mDamageReceived;
	}

	public void setDamageReceived(Long damageReceived) {

		mDamageReceived = damageReceived;
	}

	public Integer getCapturePoints() {

		return mCapturePoints;
	}

	public void setCapturePoints(Integer capturePoints) {

		mCapturePoints = capturePoints;
	}

	public Long getShots() {

		return mShots;
	}

	public void setShots(Long shots) {

		mShots = shots;
	}

	public Integer getDroppedCapturePoints() {

		return mDroppedCapturePoints;
	}

	public void setDroppedCapturePoints(Integer droppedCapturePoints) {

		mDroppedCapturePoints = droppedCapturePoints;
	}
}
