/*
 * Reads each requested account's clan id from a batch response into a map keyed by account id;
 * accounts absent from "data" are left out.
 */
package wgn.api.request.parsers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClanMembershipInfoParser extends BlockResponseDomParser {

	public ClanMembershipInfoParser( List<Long> block ) {
		super( block );
	}

	@Override
	public Object parse( JSONObject json ) throws JSONException {
		JSONObject data = json.getJSONObject( "data" );
		Map<Long, Long> clanIds = new HashMap<Long, Long>();
		for ( long accountId : mBlock ) {
			JSONObject accountJson = data.optJSONObject( String.valueOf( accountId ) );
			if ( accountJson != null ) {
				// The returned id is 0, not null, when the account object has no clan_id.
				Long clanId = ClanParserUtils.parseClanMembershipInfo( accountJson );
				if ( clanId != null ) {
					clanIds.put( accountId, clanId );
				}
			}
		}

		return clanIds;
	}

}
