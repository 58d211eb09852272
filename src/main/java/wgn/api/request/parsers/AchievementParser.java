/*
 * Builds a map from account id to AchievementCollection from a batch response, visiting the
 * requested ids rather than the keys of "data".
 */
package wgn.api.request.parsers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.AchievementCollection;

public class AchievementParser extends BlockResponseDomParser {

	public AchievementParser( List<Long> block ) {
		super( block );
	}

	@Override
	public Object parse( JSONObject json ) throws JSONException {
		JSONObject data = json.getJSONObject( "data" );
		Map<Long, AchievementCollection> achObjects = new HashMap<Long, AchievementCollection>();
		for ( long accountId : mBlock ) {
			JSONObject accountJson = data.optJSONObject( String.valueOf( accountId ) );
			// Ids with no object under "data" are left out of the map instead of mapped to null.
			if ( accountJson != null ) {
				JSONObject achievementsObject = accountJson.optJSONObject( "achievements" );
				AchievementCollection collection = PlayerParserUtils.parseAchievements( achievementsObject );
				// Collections the utility could not build are also skipped, so the map may hold
				// fewer entries than the block.
				if ( collection != null ) {
					// The account id is taken from the request, as the achievements object itself
					// is parsed without it.
					collection.setAccountId( accountId );
					achObjects.put( accountId, collection );
				}
			}
		}

		return achObjects;
	}

}
