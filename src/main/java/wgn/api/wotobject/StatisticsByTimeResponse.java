package wgn.api.wotobject;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A player's statistics, vehicle results and achievements per hours-ago value, with the date of each; the maps are stored as passed.
 */
public class StatisticsByTimeResponse {
	private Map<Integer, PlayerStatistic> mStatistics;
	private Map<Integer, List<PlayerVehicleStats>> mVehicleStats;
	private Map<Integer, AchievementCollection> mAchievements;
	/**
	 * Uses the same hours-ago keys as the other maps.
	 */
	private Map<Integer, Date> mDates;

	/**
	 * No argument is checked for null; each map is kept as a reference.
	 */
	public StatisticsByTimeResponse(Map<Integer, PlayerStatistic> statistics, Map<Integer, List<PlayerVehicleStats>> vehicleStats, Map<Integer, AchievementCollection> achievements, Map<Integer, Date> dates) {

		mStatistics = statistics;
		mVehicleStats = vehicleStats;
		mAchievements = achievements;
		mDates = dates;
	}
}
