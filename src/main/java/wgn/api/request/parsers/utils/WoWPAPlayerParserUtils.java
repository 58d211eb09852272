package wgn.api.request.parsers.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.request.parsers.BasicParser;
import wgn.api.request.parsers.JSONKeys.WarplaneJsonKeys;
import wgn.api.request.parsers.JSONKeys.WoWPAPlayerJsonKeys;
import wgn.api.request.parsers.JSONKeys.WoWPAPlayerStatisticsJsonKeys;
import wgn.api.wotobject.Warplane;
import wgn.api.wotobject.WoWPAPlayer;
import wgn.api.wotobject.WoWPAPlayerStatistic;

/**
 * Parsers for the warplanes account responses: players, their statistics and their warplanes.
 */
public class WoWPAPlayerParserUtils extends BasicParser {

    /**
     * Parse player
     *
     * @param json one player object of account/info
     * @return player, or null for null input
     */
    public static WoWPAPlayer parsePlayer(JSONObject json) throws JSONException {
        WoWPAPlayer player = null;
        if (json != null) {
            player = new WoWPAPlayer();
            player.setAccountId(optLong(json, WoWPAPlayerJsonKeys.ACCOUNT_ID));
            player.setNickname(json.optString(WoWPAPlayerJsonKeys.NICKNAME, null));
            player.setUpdatedAt(optLong(json, WoWPAPlayerJsonKeys.UPDATED_AT));
            player.setStatistic(parseWoWPAPlayerStatistic(json.optJSONObject(WoWPAPlayerJsonKeys.STATISTICS)));
        }
        return player;
    }

    /**
     * Parse statistic; missing numbers read as zero, battles and wins as unknown.
     *
     * @param json the "statistics" object of a player
     * @return statistic, or null for null input
     */
    public static WoWPAPlayerStatistic parseWoWPAPlayerStatistic(JSONObject json) throws JSONException {
        WoWPAPlayerStatistic statistic = null;
        if (json != null) {
            statistic = new WoWPAPlayerStatistic();
            statistic.setBattles(optInt(json, WoWPAPlayerStatisticsJsonKeys.BATTLES));
            statistic.setWins(optInt(json, WoWPAPlayerStatisticsJsonKeys.WINS));
            statistic.setSurvivedBattles(json.optInt(WoWPAPlayerStatisticsJsonKeys.SURVIVED_BATTLES));
            statistic.setXp(json.optLong(WoWPAPlayerStatisticsJsonKeys.XP));
            statistic.setAvgXp(json.optDouble(WoWPAPlayerStatisticsJsonKeys.AVG_XP, 0));
            statistic.setFrags(json.optInt(WoWPAPlayerStatisticsJsonKeys.FRAGS));
            statistic.setDestroyedGroundObjects(json.optInt(WoWPAPlayerStatisticsJsonKeys.GROUND_OBJECTS_DESTROYED));
            statistic.setHits(json.optLong(WoWPAPlayerStatisticsJsonKeys.HITS));
            statistic.setShots(json.optLong(WoWPAPlayerStatisticsJsonKeys.SHOTS));
            statistic.setDamageDealtToWarplanes(json.optLong(WoWPAPlayerStatisticsJsonKeys.DAMAGE_DEALT));
            statistic.setDamageDealtToGroundObjects(json.optLong(WoWPAPlayerStatisticsJsonKeys.STRUCTURE_DAMAGE));
        }
        return statistic;
    }

    /**
     * Parse a player's warplanes
     *
     * @param json the player's array of account/planes
     * @return warplanes in the array's order; null elements are skipped
     */
    public static List<Warplane> parseWarplanes(JSONArray json) throws JSONException {
        List<Warplane> warplanes = new ArrayList<Warplane>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject object = json.optJSONObject(i);
            if (object != null) {
                Warplane warplane = new Warplane();
                warplane.setWarplaneId(optLong(object, WarplaneJsonKeys.PLANE_ID));
                warplane.setBattles(optInt(object, WarplaneJsonKeys.BATTLES));
                warplane.setWins(optInt(object, WarplaneJsonKeys.WINS));
                warplanes.add(warplane);
            }
        }
        return warplanes;
    }
}
