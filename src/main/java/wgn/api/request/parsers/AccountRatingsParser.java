/*
 * Turns a batch ratings response into a map from account id to AccountRatings, reading the ratings
 * type given at construction for each account in the requested block.
 */
package wgn.api.request.parsers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.AccountRatings;
import wgn.api.wotobject.RatingsType;

public class AccountRatingsParser extends BlockResponseDomParser {

	private RatingsType mRatingsType;

	public AccountRatingsParser( List<Long> block, RatingsType ratingsType ) {
		super( block );
		mRatingsType = ratingsType;
	}

	@Override
	public Object parse( JSONObject json ) throws JSONException {
		JSONObject accountRatingsObject = json.getJSONObject( "data" );

		Map<Long, AccountRatings> accountRatingsMap = new HashMap<Long, AccountRatings>();
		for ( long accountId : mBlock ) {
			// optJSONObject yields null for an id missing from "data"; that null is passed to the
			// ratings parser as is.
			AccountRatings accountRatings = PlayerParserUtils.parseAccountRatings( accountRatingsObject.optJSONObject( String.valueOf( accountId ) ), mRatingsType );
			// Every requested id gets an entry, whatever was parsed; a duplicate id in the block
			// overwrites its earlier entry.
			accountRatingsMap.put( accountId, accountRatings );
		}

		return accountRatingsMap;
	}
}
