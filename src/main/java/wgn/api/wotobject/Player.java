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

		this.mStatistic = statistic;
	}

	@Override
	public Integer getBattles() {

		// Null when either the statistic or its summary is missing, rather than zero as in
		// PlayerStatistic.
		return mStatistic != null && mStatistic.getSummaryStatistic() != null ? mStatistic.getSummaryStatistic().getBattles() : null;
	}

	@Override
	public Integer getWins() {

		return mStatistic != null && mStatistic.getSummaryStatistic() != null ? mStatistic.getSummaryStatistic().getWins() : null;
	}

	/**
	 * Compares account ids by value; throws if either id is null, and hashCode is not overridden
	 * to match.
	 */
	@Override
	public boolean equals(Object o) {

		return o != null && o instanceof Player && ((Player) o).getAccountId().longValue() == getAccountId().longValue();
	}
}
