/*
 * One member entry inside a Clan: account id and name, role as an enum and as a display string,
 * and creation and update times. It travels inside Clan's serialized member column.
 */
package wgn.api.wotobject;

import java.io.Serializable;

public class ClanMember implements Serializable {
	/**
	 * This is fixed because member lists are stored as serialized blobs. Changing it would make
	 * blobs written earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 5048657413233915167L;

	private Long mAccountId;
	private String mAccountName;
	private Long mCreatedAt;
	private ClanRole mRole;
	/**
	 * This is held apart from mRole, so a display text can exist even when the role string does
	 * not map to a ClanRole.
	 */
	private String mLocalizedRole;
	private Long mUpdatedAt;

	public String getAccountName() {

		return mAccountName;
	}

	public void setAccountName(String accountName) {

		mAccountName = accountName;
	}

	public Long getAccountId() {

		return mAccountId;
	}

	public Long getCreatedAt() {

		return mCreatedAt;
	}

	public ClanRole getRole() {

		return mRole;
	}

	public Long getUpdatedAt() {

		return mUpdatedAt;
	}

	public void setAccountId(Long accountId) {

		mAccountId = accountId;
	}

	public void setCreatedAt(Long createdAt) {

		mCreatedAt = createdAt;
	}

	public void setRole(ClanRole role) {

		mRole = role;
	}

	public void setUpdatedAt(Long updatedAt) {

		mUpdatedAt = updatedAt;
	}

	public String getLocalizedRole() {

		return mLocalizedRole;
	}

	public void setLocalizedRole(String localizedRole) {

		mLocalizedRole = localizedRole;
	}
}
