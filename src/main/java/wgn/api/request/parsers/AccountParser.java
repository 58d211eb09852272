/*
 * Reads one account's record from a DOM response and returns an Account built from its "private"
 * section, or null when the account is absent or has no public player record.
 */
package wgn.api.request.parsers;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.Account;

public class AccountParser implements ResponseDomParser {

	private long mAccountId;

	public AccountParser( long accountId ) {
		mAccountId = accountId;
	}

	@Override
	public Object parse( JSONObject json ) throws JSONException {
		// getJSONObject throws JSONException when "data" is missing; optJSONObject returns null
		// when the account id key is absent.
		JSONObject accountObject = json.getJSONObject( "data" ).optJSONObject( String.valueOf( mAccountId ) );
		// The private part is read only if the same object also parses as a public player record.
		if ( accountObject != null && hasPublicRecord( accountObject ) ) {
			Account account = PlayerParserUtils.parseAccount( accountObject.optJSONObject( "private" ) );
			if ( account != null ) {
				// The id comes from the request, not from the response body.
				account.setAccountId( mAccountId );
				return account;
			}
		}
		return null;
	}

	private boolean hasPublicRecord(JSONObject accountObject) {
		return PlayerParserUtils.parsePlayer(accountObject) != null;
	}

}
