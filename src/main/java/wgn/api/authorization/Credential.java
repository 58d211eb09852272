/*
 * Holds one account's stored login data exactly as given at construction, with no setters; every
 * field may be null.
 */
package wgn.api.authorization;

import wgn.api.wotobject.Cluster;

public class Credential {

	private Long mAccountId = null;
	private String mNickname = null;
	private String mAccessToken = null;
	/**
	 * Expiry in seconds, since isAuthorized multiplies it by 1000 before comparing it with the
	 * clock.
	 */
	private Long mExpiresAt = null;
	private Cluster mCluster = null;

	public Credential(Long accountId, String nickname, String accessToken, Long expiredAt, Cluster cluster) {
		mAccountId = accountId;
		mNickname = nickname;
		mAccessToken = accessToken;
		mExpiresAt = expiredAt;
		mCluster = cluster;
	}

	public Long getAccountId() {
		return mAccountId;
	}

	public String getNickname() {
		return mNickname;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public Long getExpiresAt() {
		return mExpiresAt;
	}

	public Cluster getCluster() {
		return mCluster;
	}
}
