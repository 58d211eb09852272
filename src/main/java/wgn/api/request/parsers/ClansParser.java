/*
 * Builds a map from clan id to Clan for the requested block of clan ids, skipping ids that have no
 * object in "data".
 */
package wgn.api.request.parsers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.Clan;

public class ClansParser extends BlockResponseDomParser {

	public ClansParser( List<Long> block ) {
		super( block );
	}

	@Override
	public Object parse( JSONObject json ) throws JSONException {
		JSONObject data = json.getJSONObject( "data" );
		Map<Long, Clan> clans = new HashMap<Long, Clan>();
		for ( long clanId : mBlock ) {
			JSONObject clanJson = data.optJSONObject( String.valueOf( clanId ) );
			// parseClan returns null for a missing object, which the check below relies on.
			Clan clan = ClanParserUtils.parseClan( clanJson );
			if ( clan != null ) {
				// Overwrites the clan_id read from the body with the requested id, so the map key
				// and the Clan always agree.
				clan.setClanId( clanId );
				clans.put( clanId, clan );
			}
		}

		return clans;
	}

}
