/*
 * A player with an account id, a nickname and an optional PlayerStatistic. It implements IPlayer
 * by taking battle and win counts from the statistic's summary block. Equality and hashing both
 * rest on the account id alone.
 */
package wgn.api.wotobject;

public class Player extends AccountBased implements IPlayer {
	private Long mAccountId;
	private String mNickname;
	private PlayerStatistic mStatistic;

	@Override
	public Long getAccountId() {

		return mAccountId;
	}

	@Override
	public void setAccountId(Long accountId) {

		mAccountId = accountId;
	}

	@Override
	public String getNickname() {

		return mNickname;
	}

	public void setNickname(String nickname) {

		mNickname = nickname;
	}

	public PlayerStatistic getStatistic() {

		return mStatistic;
	}

	public void setStatistic(PlayerStatistic statistic) {

		mStatistic = statistic;
	}

	/**
	 * Returns null, not zero, when the statistic or its summary is missing. This differs from
	 * PlayerStatistic.getBattles, which returns 0 in that case.
	 */
	@Override
	public Integer getBattles() {

		return mStatistic != null && mStatistic.getSummaryStatistic() != null ? mStatistic.getSummaryStatistic().getBattles() : null;
	}

	@Override
	public Integer getWins() {

		return mStatistic != null && mStatistic.getSummaryStatistic() != null ? mStatistic.getSummaryStatistic().getWins() : null;
	}

	/**
	 * Compares account ids by value; two players without an id are equal. hashCode matches.
	 */
	@Override
	public boolean equals(Object o) {

		return o instanceof Player && (getAccountId() == null ? ((Player) o).getAccountId() == null : getAccountId().equals(((Player) o).getAccountId()));
	}

	/**
	 * Returns 0 for a null id and the id's own hash otherwise, so players that equals treats as
	 * equal always share a hash.
	 */
	@Override
	public int hashCode() {

		return getAccountId() == null ? 0 : getAccountId().hashCode();
	}
}
