/*
 * Builds Player and Clan objects from search results, returning null for null input. Both methods
 * read scalar fields through BasicParser's opt helpers and share no state.
 */
package wgn.api.request.parsers;

import org.json.JSONObject;

import wgn.api.wotobject.Clan;
import wgn.api.wotobject.Player;

/**
 * Parser for search object
 */
public class SearchParserUtils extends BasicParser {

    /**
     * Parse player
     *
     * @param jPlayer the source data
     * @return player
     */
    public static Player parsePlayer(JSONObject jPlayer) {
        Player player = null;
        if (jPlayer != null) {
            player = new Player();
            // Both ids are read so that either key can supply the account id. When both are
            // present, account_id wins.
            Long accountId = optLong(jPlayer, "account_id");
            Long playerId = optLong(jPlayer, "id");

            // fall back to "id" when "account_id" is absent
            player.setAccountId((accountId == null) ? playerId : accountId);
            player.setNickname(jPlayer.optString("nickname", null));
        }
        return player;
    }

    /**
     * Parse clan
     *
     * @param jClan the source data
     * @return clan
     */
    public static Clan parseClan(JSONObject jClan) {
        Clan clan = null;
        if (jClan != null) {
            clan = new Clan();
            clan.setClanId(optLong(jClan, "clan_id"));
            clan.setName(jClan.optString("name", null));
            // Unlike name and color, abbreviation is read without a null fallback.
            clan.setAbbreviation(jClan.optString("abbreviation"));
            clan.setClanColor(jClan.optString("color", null));
            clan.setMembersCount(optInt(jClan, "members_count"));
            JSONObject jEmblems = jClan.optJSONObject("emblems");
            if (jEmblems != null) {
                // Only the large emblem is kept; other sizes in the emblems object are ignored.
                String emblemUrl = jEmblems.optString("large", null);
                if (emblemUrl != null) {
                    clan.setEmblemUrl("large", emblemUrl);
                }
            }
        }
        return clan;
    }
}
