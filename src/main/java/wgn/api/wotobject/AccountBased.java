package wgn.api.wotobject;

import java.io.Serializable;

/**
 * Base of the objects that belong to one game account, identified by its account id.
 */
public abstract class AccountBased implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so null means no id was set.
	 */
	private Long mAccountId;

	public Long getAccountId() {

		return mAccountId;
	}

	public void setAccountId(Long accountId) {

		mAccountId = accountId;
	}
}
