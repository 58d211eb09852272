/*
 * Builds a map from account id to PlayerStatistic for the requested block of ids, looking each id
 * up as a string key under "data". Ids with no object, or whose "statistics" yield no statistic,
 * are left out of the map, so callers must expect fewer entries than requested ids.
 */
package wgn.api.request.parsers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.PlayerStatistic;

public class StatisticsParser extends BlockResponseDomParser {

    public StatisticsParser(List<Long> block) {
        super(block);
    }

    @Override
    public Object parse(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("data");
        Map<Long, PlayerStatistic> playerStatistic = new HashMap<>();

        for (long playerId : mBlock) {
            JSONObject playerObj = data.optJSONObject(String.valueOf(playerId));
            if (playerObj != null) {
                PlayerStatistic statistic = PlayerParserUtils.parsePlayerStatistic(playerObj.optJSONObject("statistics"));
                if (statistic != null) {
                    // The opt getters fill defaults (0, 0 and an empty string) when these fields
                    // are absent instead of throwing.
                    int rating = playerObj.optInt("global_rating");
                    long lastBattleTime = playerObj.optLong("last_battle_time");
                    String nickname = playerObj.optString("nickname");
                    statistic.setGlobalRating(rating);
                    statistic.setLastBattleTime(lastBattleTime);
                    statistic.setNickname(nickname);
                    statistic.setAccountId(playerId);
                    playerStatistic.put(playerId, statistic);
                }
            }
        }
        return playerStatistic;
    }
}
