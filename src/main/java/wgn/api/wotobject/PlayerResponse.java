/*
 * An immutable bundle of one account and three maps keyed by Long ids: players, their statistics
 * and their achievement collections. The constructor keeps the given map references and does not
 * copy them, so later changes to those maps show through the getters.
 */
package wgn.api.wotobject;

import java.util.Map;

public class PlayerResponse {
	private Account mAccount;
	private Map<Long, Player> mPlayers;
	private Map<Long, PlayerStatistic> mStatistics;
	private Map<Long, AchievementCollection> mAchievements;

	public PlayerResponse(Account account,
	                      Map<Long, Player> players,
	                      Map<Long, PlayerStatistic> statistics,
	                      Map<Long, AchievementCollection> achievements) {

		mAccount = account;
		mPlayers = players;
		mStatistics = statistics;
		mAchievements = achievements;
	}

	public Account getAccount() {

		return mAccount;
	}

	public Map<Long, Player> getPlayers() {

		return mPlayers;
	}

	public Map<Long, PlayerStatistic> getStatistics() {

		return mStatistics;
	}

	public Map<Long, AchievementCollection> getAchievements() {

		return mAchievements;
	}
}
