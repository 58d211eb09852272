/*
 * Static helpers that turn clan JSON objects into Clan and ClanMember values. parseClan reads
 * scalar fields, the optional emblem URLs and the optional members object, parsing each member
 * with parseClanMember. Numeric fields go through the inherited optLong and optInt, so missing
 * values stay null.
 */
package wgn.api.request.parsers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import wgn.api.wotobject.Clan;
import wgn.api.wotobject.ClanMember;
import wgn.api.wotobject.ClanRole;

public class ClanParserUtils extends BasicParser {

	public static Clan parseClan( JSONObject json ) {
		Clan clan = null;
		// A null object yields a null Clan, which callers use to skip missing clans.
		if ( json != null ) {
			clan = new Clan();

			clan.setClanId( optLong( json, "clan_id" ) );
			clan.setMembersCount( optInt( json, "members_count" ) );
			// optString without a default gives "" for a missing key, unlike color below, which
			// stays null.
			clan.setName( json.optString( "name" ) );
			clan.setDescription( json.optString( "description" ) );
			clan.setHtmlDescription( json.optString( "description_html" ) );
			clan.setAbbreviation( json.optString( "abbreviation" ) );
			clan.setMotto( json.optString( "motto" ) );
			clan.setCreatedAt( optLong( json, "created_at" ) );
			clan.setUpdatedAt( optLong( json, "updated_at" ) );
			clan.setClanColor( json.optString( "color", null ) );
			clan.setOwnerId( optLong( json, "owner_id" ) );


			// Only the sizes present in the response are stored, each under its own JSON key name;
			// without "emblems" no URLs are set.
			JSONObject emblems = json.optJSONObject( "emblems" );
			if ( emblems != null ) {
				String url = emblems.optString( "large", null );
				if ( url != null ) {
					clan.setEmblemUrl( "large", url );
				}

				url = emblems.optString( "medium", null );
				if ( url != null ) {
					clan.setEmblemUrl( "medium", url );
				}

				url = emblems.optString( "small", null );
				if ( url != null ) {
					clan.setEmblemUrl( "small", url );
				}

				url = emblems.optString( "bw_tank", null );
				if ( url != null ) {
					clan.setEmblemUrl( "bw_tank", url );
				}
			}

			// Without a "members" object the member list is not set at all, instead of being set
			// to an empty list.
			JSONObject members = json.optJSONObject( "members" );
			if ( members != null ) {
				ArrayList<ClanMember> clanMembers = new ArrayList<>();
				@SuppressWarnings( "unchecked" )
				Iterator<String> keyIterator = members.keys();
				while ( keyIterator.hasNext() ) {
					String keyString = keyIterator.next();
					// A member key whose value is not an object yields null and that entry is
					// skipped.
					JSONObject memberJson = members.optJSONObject( keyString );
					ClanMember member = parseClanMember( memberJson );
					if ( member != null ) {
						clanMembers.add( member );
					}
				}
				clan.setMembers( clanMembers );
			}
		}

		return clan;
	}

	/**
	 * Returns null for null input; otherwise every field is optional and missing numbers stay
	 * null.
	 */
	private static ClanMember parseClanMember( JSONObject json ) {
		ClanMember clanMember = null;
		if ( json != null ) {
			clanMember = new ClanMember();

			clanMember.setCreatedAt( optLong( json, "created_at" ) );
			String shortRole = json.optString( "role", null );
			// A missing role is passed to ClanRole.from as null.
			clanMember.setRole( ClanRole.from( shortRole ) );
			clanMember.setLocalizedRole( json.optString( "role_i18n" ) );
			clanMember.setUpdatedAt( optLong( json, "updated_at" ) );
			clanMember.setAccountId( optLong( json, "account_id" ) );
			clanMember.setAccountName( json.optString( "account_name", null ) );
		}

		return clanMember;
	}

	public static Long parseClanMembershipInfo( JSONObject json ) {
		// org.json optLong returns 0 when clan_id is absent or null, so this never returns null,
		// unlike the inherited optLong helper.
		return json.optLong( "clan_id" );
	}
}
