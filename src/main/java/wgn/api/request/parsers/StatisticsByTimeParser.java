/*
 * Turns a per-time response into a StatisticsByTimeResponse holding four maps keyed by each
 * entry's "hours_ago" value: achievements, player statistics, vehicle stats and snapshot dates.
 * The "data" array is walked once. Each entry with a "stat" object is split by PlayerParserUtils
 * into the three stat kinds, and the account id given at construction is stamped onto the
 * achievements and statistics. An entry whose "stat" is null still leaves a key in the
 * achievements and statistics maps, mapped to null.
 */
package wgn.api.request.parsers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.AchievementCollection;
import wgn.api.wotobject.PlayerStatistic;
import wgn.api.wotobject.PlayerVehicleStats;
import wgn.api.wotobject.StatisticsByTimeResponse;

public class StatisticsByTimeParser extends BlockResponseDomParser {

    /**
     * Account id copied onto each parsed achievement collection and statistic; the JSON entries
     * are not read for an id.
     */
    private long mAccountId;

    public StatisticsByTimeParser(List<Long> block, long playerId) {
        super(block);
        mAccountId = playerId;
    }

    @Override
    public Object parse(JSONObject response) throws JSONException {
        JSONArray data = response.getJSONArray("data");

        Map<Integer, AchievementCollection> achievementsCollection = new HashMap<>();
        Map<Integer, PlayerStatistic> statisticMap = new HashMap<>();
        Map<Integer, List<PlayerVehicleStats>> vehicleStatsCollection = new HashMap<>();
        Map<Integer, Date> dateCollection = new HashMap<>();

        final int responseSize = data.length();
        for (int i = 0; i < responseSize; i++) {
            JSONObject responseInner = data.getJSONObject(i);
            // This is the key for all four maps, so if two entries share a value, the later entry
            // overwrites the earlier one in each map it reaches.
            int hoursAgo = responseInner.getInt("hours_ago");

            //если ответ не пустой
            if (!responseInner.isNull("stat")) {
                JSONObject stats = responseInner.getJSONObject("stat");
                AchievementCollection achievements = PlayerParserUtils.parseAchievements(
                        stats.optJSONObject("achievements"));
                if (achievements != null) {
                    achievements.setAccountId(mAccountId);
                    achievementsCollection.put(hoursAgo, achievements);
                }
                PlayerStatistic statistic = PlayerParserUtils.parsePlayerStatistic(
                        stats.optJSONObject("statistics"));
                if (statistic != null) {
                    // optInt yields 0 when "global_rating" is absent, so a missing rating is
                    // stored as 0 rather than failing.
                    int rating = stats.optInt("global_rating");
                    statistic.setGlobalRating(rating);
                    statistic.setAccountId(mAccountId);
                    statisticMap.put(hoursAgo, statistic);
                }
                List<PlayerVehicleStats> vehicles =
                        PlayerParserUtils.parsePlayerVehicleStats(
                                stats.optJSONArray("vehicles"));
                if (vehicles != null) {
                    vehicleStatsCollection.put(hoursAgo, vehicles);
                }
                // The "date" value is in seconds and is scaled to milliseconds for Date; for
                // example, 1400000000 becomes 1400000000000.
                Long time = responseInner.optLong("date");
                if (time != null) {
                    long millis = TimeUnit.SECONDS.toMillis(time);
                    Date date = new Date(millis);
                    dateCollection.put(hoursAgo, date);
                }
            } else {
                // These null placeholders record that this hour was reported without data; the
                // vehicle and date maps get no entry for it.
                achievementsCollection.put(hoursAgo, null);
                statisticMap.put(hoursAgo, null);
            }
        }
        return new StatisticsByTimeResponse(statisticMap, vehicleStatsCollection,
                achievementsCollection, dateCollection);
    }
}
