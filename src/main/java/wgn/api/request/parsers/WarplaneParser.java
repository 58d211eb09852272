/*
 * Maps each account id in the requested block to its list of Warplane objects, which
 * WoWPAPlayerParserUtils parses from the array stored under that id's string key in "data".
 */
package wgn.api.request.parsers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.request.parsers.utils.WoWPAPlayerParserUtils;
import wgn.api.wotobject.Warplane;

public class WarplaneParser extends BlockResponseDomParser {

    public WarplaneParser(List<Long> block) {
        super(block);
    }

    @Override
    public Object parse(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("data");

        Map<Long, List<Warplane>> warplanesByAccount = new HashMap<>();
        for (long playerId : mBlock) {
            JSONArray warplanesJson = data.optJSONArray(String.valueOf(playerId));
            // Ids whose value is missing or not an array get no entry; otherwise the list returned
            // by parseWarplanes is stored as is.
            if (warplanesJson != null) {
                List<Warplane> planes = WoWPAPlayerParserUtils.parseWarplanes(warplanesJson);
                warplanesByAccount.put(playerId, planes);
            }
        }
        return warplanesByAccount;
    }
}
