/*
 * Statistics for one account. Gson fills it from JSON, where the "all", "clan" and "company"
 * blocks become Statistic objects. It also holds max XP, a global rating, the last battle time and
 * a nickname. It implements IPlayerStatistic by reading the summary ("all") block and returning 0
 * when that block is absent. Because the class is Serializable, its serialVersionUID has to stay
 * fixed, or data serialized earlier can no longer be read.
 */
package wgn.api.wotobject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerStatistic extends AccountBased implements Serializable, IPlayerStatistic {
	private static final long serialVersionUID = 8603289576350285809L;

	/**
	 * JSON key "all" maps to the summary block that getBattles and getWins read.
	 */
	@SerializedName("all")
	private Statistic mSummaryStatistic;
	@SerializedName("clan")
	private Statistic mClanStatistic;
	@SerializedName("company")
	private Statistic mCompanyStatistic;
	private Integer mGlobalRating;
	@SerializedName("max_xp")
	private Integer mMaxXp;
	private Long mLastBattleTime;
	private String mNickname;

	/**
	 * Returns 0 when there is no summary block. Player.getBattles returns null in the same case.
	 */
	@Override
	public int getBattles() {

		return mSummaryStatistic != null ? mSummaryStatistic.getBattles() : 0;
	}

	@Override
	public int getWins() {

		return mSummaryStatistic != null ? mSummaryStatistic.getWins() : 0;
	}

	public Integer getMaxXp() {

		return mMaxXp;
	}

	public void setMaxXp(Integer maxXp) {

		mMaxXp = maxXp;
	}

	public Integer getGlobalRating() {

		return mGlobalRating;
	}

	public Long getLastBattleTime() {

		return mLastBattleTime;
	}

	public void setGlobalRating(Integer globalRating) {

		mGlobalRating = globalRating;
	}

	public void setLastBattleTime(Long lastBattleTime) {

		mLastBattleTime = lastBattleTime;
	}

	public Statistic getSummaryStatistic() {

		return mSummaryStatistic;
	}

	public Statistic getClanStatistic() {

		return mClanStatistic;
	}

	public Statistic getCompanyStatistic() {

		return mCompanyStatistic;
	}

	public void setSummaryStatistic(Statistic statistic) {

		mSummaryStatistic = statistic;
	}

	public void setClanStatistic(Statistic clanStatistic) {

		mClanStatistic = clanStatistic;
	}

	public void setCompanyStatistic(Statistic companyStatistic) {

		mCompanyStatistic = companyStatistic;
	}

	public void setNickname(String nickname) {

		mNickname = nickname;
	}

	public String getNickname() {

		return mNickname;
	}
}
