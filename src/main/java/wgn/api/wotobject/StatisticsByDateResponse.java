package wgn.api.wotobject;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A player's statistics, vehicle results and achievements per date; the maps are stored as passed.
 */
public class StatisticsByDateResponse {
	private Map<Date, PlayerStatistic> mStatistics;
	private Map<Date, List<PlayerVehicleStats>> mVehicleStats;
	private Map<Date, AchievementCollection> mAchievements;
	private List<Date> mDates;

	/**
	 * No argument is checked for null, and each is kept as a reference.
	 */
	public StatisticsByDateResponse(Map<Date, PlayerStatistic> statistics, Map<Date, List<PlayerVehicleStats>> vehicleStats, Map<Date, AchievementCollection> achievements, List<Date> dates) {

		mStatistics = statistics;
		mVehicleStats = vehicleStats;
		mAchievements = achievements;
		mDates = dates;
	}
}
