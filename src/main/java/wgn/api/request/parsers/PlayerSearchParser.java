package wgn.api.request.parsers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.Player;

/**
 * Parses a player search response: the "data" array in its order, one player per element.
 */
public class PlayerSearchParser implements ResponseDomParser {

    @Override
    public Object parse(JSONObject json) throws JSONException {
        JSONArray data = json.getJSONArray("data");
        List<Player> players = new ArrayList<Player>();
        for (int i = 0; i < data.length(); i++) {
            players.add(SearchParserUtils.parsePlayer(data.getJSONObject(i)));
        }
        return players;
    }
}
