package wgn.api.wotobject;

import java.util.ArrayList;

/**
 * Private data of the signed-in account (the "private" block of account info): currencies,
 * premium state, ban and friends. The premium expiry and ban time are epoch seconds.
 */
public class Account extends AccountBased {
	private static final long serialVersionUID = 1L;

	private String mAccountType;
	private Integer mGold;
	private Integer mFreeXp;
	private Integer mCredits;
	private Boolean mIsPremium;
	/**
	 * Epoch seconds; null when the response did not carry it.
	 */
	private Long mPremiumExpiresAt;
	/**
	 * Primitive, unlike the boxed fields, so an unset ban reads as false rather than null.
	 */
	private boolean mIsBan;
	/**
	 * Epoch seconds; null when not given.
	 */
	private Long mBanTime;
	private ArrayList<Long> mFriends;

	public void setAccountType(String accountType) {

		mAccountType = accountType;
	}

	public Integer getGold() {

		return mGold;
	}

	public void setGold(Integer gold) {

		mGold = gold;
	}

	public Integer getFreeXp() {

		return mFreeXp;
	}

	public void setFreeXp(Integer freeXp) {

		mFreeXp = freeXp;
	}

	public Integer getCredits() {

		return mCredits;
	}

	public void setCredits(Integer credits) {

		mCredits = credits;
	}

	public Boolean isPremium() {

		return mIsPremium;
	}

	public void setIsPremium(Boolean isPremium) {

		mIsPremium = isPremium;
	}

	public Long getPremiumExpiresAt() {

		return mPremiumExpiresAt;
	}

	public void setPremiumExpiresAt(Long premiumExpiresAt) {

		mPremiumExpiresAt = premiumExpiresAt;
	}

	public void setIsBan(boolean isBan) {

		mIsBan = isBan;
	}

	public void setBanTime(Long banTime) {

		mBanTime = banTime;
	}

	public ArrayList<Long> getFriends() {

		return mFriends;
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show here.
	 */
	public void setFriends(ArrayList<Long> friends) {

		mFriends = friends;
	}
}
