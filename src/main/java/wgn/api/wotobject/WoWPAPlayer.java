package wgn.api.wotobject;

/**
 * A player of the warplanes game as account/info returns it: nickname, last update and the
 * overall statistics.
 */
public class WoWPAPlayer extends AccountBased implements IPlayer {
	private static final long serialVersionUID = 1L;

	private String mNickname;
	private Long mUpdatedAt;
	private WoWPAPlayerStatistic mStatistic;

	@Override
	public String getNickname() {

		return mNickname;
	}

	public void setNickname(String nickname) {

		mNickname = nickname;
	}

	public void setUpdatedAt(Long updatedAt) {

		mUpdatedAt = updatedAt;
	}

	public void setStatistic(WoWPAPlayerStatistic statistic) {

		mStatistic = statistic;
	}

	/**
	 * Null when no statistics are known.
	 */
	@Override
	public Integer getBattles() {

		// The statistic turns unknown counts into 0, so null here only means no statistic block
		// was set.
		return mStatistic != null ? mStatistic.getBattles() : null;
	}

	@Override
	public Integer getWins() {

		// Same rule as getBattles: null only when there is no statistic.
		return mStatistic != null ? mStatistic.getWins() : null;
	}
}
