/*
 * An immutable result of extending an access token: the new token, the account id and the new
 * expiry time.
 */
package wgn.api.wotobject;

public class ProlongAccessTokenResponse {
	private String mAccessToken;
	private long mAccountId;
    private long mExpiresAt;

	public ProlongAccessTokenResponse(String accessToken, long accountId, long expiresAt) {

		mAccessToken = accessToken;
		mAccountId = accountId;
        mExpiresAt = expiresAt;
	}

	public String getAccessToken() {

		return mAccessToken;
	}

	public long getAccountId() {

		return mAccountId;
	}

    public long getExpiresAt() {
        return mExpiresAt;
    }
}
