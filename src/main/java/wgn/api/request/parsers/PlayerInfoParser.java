/*
 * Parses a player-info response for the single account id given at construction into a
 * PlayerResponse. parse reads the data object, then the entry keyed by that id. It passes the
 * entry and its statistics, achievements and private sub-objects to PlayerParserUtils, and stamps
 * the id on each non-null result. Each of the three maps holds at most that one entry.
 */
package wgn.api.request.parsers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.Account;
import wgn.api.wotobject.AchievementCollection;
import wgn.api.wotobject.Player;
import wgn.api.wotobject.PlayerResponse;
import wgn.api.wotobject.PlayerStatistic;

public class PlayerInfoParser implements ResponseDomParser {
	private long mAccountId;
	
	public PlayerInfoParser(long accountId) {   
	    this.mAccountId = accountId;
	}

    @Override
    public Object parse(JSONObject response) throws JSONException {
        // getJSONObject throws JSONException when data is missing. The optJSONObject lookups below
        // return null instead of throwing.
        JSONObject data = response.getJSONObject("data");
        Map<Long, Player> players = new HashMap<Long, Player>();
        Map<Long, PlayerStatistic> statistics = new HashMap<Long, PlayerStatistic>();
        Map<Long, AchievementCollection> achievements = new HashMap<Long, AchievementCollection>(); 
        Account playerAccount = null;
        
        // The entry is keyed by the id in decimal, so 12345 is looked up as "12345". A missing
        // entry leaves all three maps empty and the account null.
        JSONObject playerData = data.optJSONObject(String.valueOf(mAccountId));
        if (playerData != null) {
            Player player = PlayerParserUtils.parsePlayer(playerData);
            if (player != null) {
                player.setAccountId(mAccountId);
                players.put(mAccountId, player);
            }
            
            PlayerStatistic stats = PlayerParserUtils.parsePlayerStatistic(playerData.optJSONObject("statistics"));
            if (stats != null) {
                stats.setAccountId(mAccountId);
                statistics.put(mAccountId, stats);
            }
            
            AchievementCollection collection = PlayerParserUtils.parseAchievements(playerData.optJSONObject("achievements"));
            if (collection != null) {
                collection.setAccountId(mAccountId);
                achievements.put(mAccountId, collection);
            }
            
            // The private section yields the Account. It stays null, and is passed to
            // PlayerResponse as null, when parsing returns nothing.
            playerAccount = PlayerParserUtils.parseAccount(playerData.optJSONObject("private"));
            if (playerAccount != null) {
                playerAccount.setAccountId(mAccountId);
            }
        } 
        
        return new PlayerResponse(playerAccount, players, statistics, achievements);
    }

}
