/*
 * An immutable result of a login, holding account id, player name, access token and expiry time.
 */
package wgn.api.wotobject;

public class LoginResponse {
	private long mAccountId;
	private String mPlayerName;
	private String mAccessToken;
	private long mExpiresAt;

	public LoginResponse(long accountId, String playerName, String accessToken, long expiresAt) {

		mAccountId = accountId;
		mPlayerName = playerName;
		mAccessToken = accessToken;
		mExpiresAt = expiresAt;
	}

	public long getAccountId() {

		return mAccountId;
	}

	public String getPlayerName() {

		return mPlayerName;
	}

	public String getAccessToken() {

		return mAccessToken;
	}

	/**
	 * Returns mExpiresAt. The getter name differs from the field name.
	 */
	public long getExpiredAt() {

		return mExpiresAt;
	}
}
