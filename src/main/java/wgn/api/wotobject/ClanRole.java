/*
 * Clan ranks, each paired with the lowercase key used for that rank in API data. The from method
 * maps such a key back to its constant.
 */
package wgn.api.wotobject;

public enum ClanRole {
	LEADER("leader"),
	VICE_LEADER("vice_leader"),
	COMMANDER("commander"),
	DIPLOMAT("diplomat"),
	TREASURER("treasurer"),
	RECRUITER("recruiter"),
	PRIVATE("private"),
	RECRUIT("recruit");

	private String mApiKey;

	ClanRole(String apiKey) {

		mApiKey = apiKey;
	}

	public final String apiKey() {

		return mApiKey;
	}

	/**
	 * Scans the constants in declaration order and compares without regard to case, so "Leader"
	 * gives LEADER. A null or unknown string gives null.
	 */
	public static ClanRole from(String role) {

		if (role != null) {
			for (ClanRole v : values()) {
				if (role.equalsIgnoreCase(v.apiKey())) {
					return v;
				}
			}
		}

		return null;
	}
}
