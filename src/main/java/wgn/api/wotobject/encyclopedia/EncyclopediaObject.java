/*
 * Gathers the attributes that the tanks encyclopedia's entries share behind plain getters and
 * setters, and subclasses add the rest. As a Serializable base, its fields are written along with
 * every subclass instance, including the nation enum.
 */
package wgn.api.wotobject.encyclopedia;

import java.io.Serializable;

import wgn.api.wotobject.VehicleNation;

/**
 * Common data of the tanks encyclopedia's vehicles and modules: names, nation, prices, tier and
 * weight; a value is null when the response did not carry it.
 */
public abstract class EncyclopediaObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mName;
	private String mLocalizedName;
	private VehicleNation mNation;
	/**
	 * There are three separate prices, in credits, gold and experience, and any of them may be
	 * null while the others are set.
	 */
	private Integer mPriceCredit;
	private Integer mPriceGold;
	private Integer mPriceXp;
	private Integer mTier;
	/**
	 * A boxed Double, so a weight of 0.0 stays distinct from a missing one.
	 */
	private Double mWeight;

	public String getName() {

		return mName;
	}

	public void setName(String name) {

		mName = name;
	}

	public String getLocalizedName() {

		return mLocalizedName;
	}

	public void setLocalizedName(String localizedName) {

		mLocalizedName = localizedName;
	}

	public VehicleNation getNation() {

		return mNation;
	}

	/**
	 * Takes a resolved constant, for example from VehicleNation.from, which yields null for an
	 * unknown nation key.
	 */
	public void setNation(VehicleNation nation) {

		mNation = nation;
	}

	public Integer getPriceCredit() {

		return mPriceCredit;
	}

	public void setPriceCredit(Integer priceCredit) {

		mPriceCredit = priceCredit;
	}

	public Integer getPriceGold() {

		return mPriceGold;
	}

	public void setPriceGold(Integer priceGold) {

		mPriceGold = priceGold;
	}

	public Integer getPriceXp() {

		return mPriceXp;
	}

	public void setPriceXp(Integer priceXp) {

		mPriceXp = priceXp;
	}

	public Integer getTier() {

		return mTier;
	}

	public void setTier(Integer tier) {

		mTier = tier;
	}

	public Double getWeight() {

		return mWeight;
	}

	public void setWeight(Double weight) {

		mWeight = weight;
	}
}
