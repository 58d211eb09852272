/*
 * Builds a map from account id to WoWPAPlayer for the requested block, parsing the object stored
 * under each id in "data" with WoWPAPlayerParserUtils.parsePlayer.
 */
package wgn.api.request.parsers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.request.parsers.utils.WoWPAPlayerParserUtils;
import wgn.api.wotobject.WoWPAPlayer;

public class WoWPAPlayerParser extends BlockResponseDomParser {

    public WoWPAPlayerParser(List<Long> block) {
        super(block);
    }

    @Override
    public Object parse(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("data");
        Map<Long, WoWPAPlayer> playerCollection = new HashMap<>();

        for (long playerId : mBlock) {
            JSONObject playerObj = data.optJSONObject(String.valueOf(playerId));
            if (playerObj != null) {
                WoWPAPlayer player = WoWPAPlayerParserUtils.parsePlayer(playerObj);
                if (player != null) {
                    // The account id comes from the requested block rather than the JSON, and a
                    // player is stored only when its object is present and the parse result is not
                    // null.
                    player.setAccountId(playerId);
                    playerCollection.put(playerId, player);
                }
            }
        }
        return playerCollection;
    }
}
