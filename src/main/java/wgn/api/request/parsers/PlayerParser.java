/*
 * Parses a player response for a block of account ids into a map from id to Player. Each id's
 * entry under data goes to PlayerParserUtils.parsePlayer, and the id is stamped on the result.
 */
package wgn.api.request.parsers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.Player;

public class PlayerParser extends BlockResponseDomParser {

    public PlayerParser(List<Long> block) {
        super(block);
    }

    @Override
    public Object parse(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("data");
        Map<Long, Player> players = new HashMap<Long, Player>();
        // Ids absent from data, or whose parse returns null, are left out, so the map can hold
        // fewer entries than mBlock. A repeated id replaces its earlier entry.
        for (long accountId : mBlock) {
            JSONObject playerData = data.optJSONObject(String.valueOf(accountId));
            if (playerData != null) {
                Player player = PlayerParserUtils.parsePlayer(playerData);
                if (player != null) {
                    player.setAccountId(accountId);
                    players.put(accountId, player);
                }
            } 
        }

        return players;
    }
	
	
}
