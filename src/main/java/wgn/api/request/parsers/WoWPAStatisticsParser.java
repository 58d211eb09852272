/*
 * Collects a WoWPAPlayerStatistic for each account id in the requested block, taking it from the
 * "statistics" object inside that id's entry under "data".
 */
package wgn.api.request.parsers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.request.parsers.utils.WoWPAPlayerParserUtils;
import wgn.api.wotobject.WoWPAPlayerStatistic;

public class WoWPAStatisticsParser extends BlockResponseDomParser {

    public WoWPAStatisticsParser(List<Long> block) {
        super(block);
    }

    @Override
    public Object parse(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("data");
        Map<Long, WoWPAPlayerStatistic> statistic = new HashMap<>();

        for (long playerId : mBlock) {
            // Ids with no object, or for which parseWoWPAPlayerStatistic returns null, are left
            // out of the returned map; optJSONObject hands that method null when "statistics" is
            // absent.
            JSONObject playerObj = data.optJSONObject(String.valueOf(playerId));
            if (playerObj != null) {
                WoWPAPlayerStatistic playerStatistic = WoWPAPlayerParserUtils.parseWoWPAPlayerStatistic(playerObj.optJSONObject("statistics"));
                if (playerStatistic != null) {

                    statistic.put(playerId, playerStatistic);
                }
            }
        }
        return statistic;
    }
}
