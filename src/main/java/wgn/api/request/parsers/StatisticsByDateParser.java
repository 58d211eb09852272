/*
 * Turns a statistics-by-date response into per-date maps of achievements, player statistics and
 * vehicle statistics, plus the list of dates in response order. The response is an array of
 * snapshots, each with a seconds timestamp and an optional stat block. Each stat block is split
 * and handed to the PlayerParserUtils methods. The account id given at construction is stamped
 * onto the achievement and statistics objects, since the snapshots are not read for it.
 */
package wgn.api.request.parsers;

import java.util.ArrayList;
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
import wgn.api.wotobject.StatisticsByDateResponse;

/**
 * Parser for statistic by date responses
 */
public class StatisticsByDateParser implements ResponseDomParser {

    /**
     * Account id copied onto every parsed achievement collection and player statistic.
     */
    private long mAccountId;

    /**
     * Default constructor
     *
     * @param accountId account id for parse
     */
    public StatisticsByDateParser(long accountId) {
        mAccountId = accountId;
    }

    /**
     * Parse response
     *
     * @param json the source data
     * @return statistics by date response
     */
    @Override
    public Object parse(JSONObject json) throws JSONException {
        JSONArray data = json.getJSONArray("data");
        Map<Date, AchievementCollection> achievements = new HashMap<Date, AchievementCollection>();
        Map<Date, PlayerStatistic> statistics = new HashMap<Date, PlayerStatistic>();
        Map<Date, List<PlayerVehicleStats>> vehicleStatistics = new HashMap<Date, List<PlayerVehicleStats>>();
        List<Date> dates = new ArrayList<Date>();
        for (int i = 0, length = data.length(); i < length; i++) {
            json = data.getJSONObject(i);
            // The timestamp is in seconds and is converted to milliseconds for Date; for example,
            // 86400 becomes 86,400,000 ms.
            long secondsTime = json.getLong("date");
            long millis = TimeUnit.SECONDS.toMillis(secondsTime);
            Date date = new Date(millis);
            // Date keys compare by millisecond value. A repeated timestamp appears twice in dates,
            // but the later snapshot overwrites the map entries.
            dates.add(date);
            // A null or missing stat puts explicit null values under the date in all three maps,
            // so containsKey is true for that date.
            if (json.isNull("stat")) {
                achievements.put(date, null);
                statistics.put(date, null);
                vehicleStatistics.put(date, null);
            } else {
                // json now points at the nested stat object; the later reads of achievements,
                // statistics, vehicles and global_rating all use it.
                json = json.getJSONObject("stat");
                AchievementCollection ac = PlayerParserUtils.parseAchievements(json.optJSONObject("achievements"));
                // A missing sub-block makes its parser return null, and then no entry is added at
                // all, unlike the null-stat case above.
                if (ac != null) {
                    ac.setAccountId(mAccountId);
                    achievements.put(date, ac);
                }
                PlayerStatistic st = PlayerParserUtils.parsePlayerStatistic(json.optJSONObject("statistics"));
                if (st != null) {
                    // global_rating sits beside statistics in the stat block, so it is copied onto
                    // the parsed statistic, defaulting to 0 when absent.
                    st.setGlobalRating(json.optInt("global_rating"));
                    st.setAccountId(mAccountId);
                    statistics.put(date, st);
                }
                List<PlayerVehicleStats> vs = PlayerParserUtils.parsePlayerVehicleStats(json.optJSONArray("vehicles"));
                if (vs != null) {
                    vehicleStatistics.put(date, vs);
                }
            }
        }
        return new StatisticsByDateResponse(statistics, vehicleStatistics, achievements, dates);
    }
}
