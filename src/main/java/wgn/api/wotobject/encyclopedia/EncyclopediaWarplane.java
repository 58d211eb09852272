/*
 * Plain Serializable holder for one warplane's encyclopedia entry: identity, level, image URL,
 * nation, class, premium and gift flags, gold and credit prices, and a map of numeric
 * characteristics. Values go in and out through paired accessors with no derivation or validation.
 * The id, level and two flags are primitives and default to 0 or false. Prices, names and the
 * feature map are references that stay null until set.
 */
package wgn.api.wotobject.encyclopedia;

import java.io.Serializable;
import java.util.Map;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;

public class EncyclopediaWarplane implements Serializable
{
	/**
	 * String names for characteristics, matching the String key type of the map held in mFeatures.
	 */
	public static final String FEATURE_MASS = "mass";
	public static final String FEATURE_MAX_SPEED = "max_speed";
	public static final String FEATURE_SPEED_AT_THE_GROUND = "speed_at_the_ground";
	public static final String FEATURE_STALL_SPEED = "stall_speed";
	public static final String FEATURE_RATE_OF_CLIMBING = "rate_of_climbing";
	public static final String FEATURE_DIVE_SPEED = "dive_speed";
	public static final String FEATURE_AVERAGE_TURN_TIME = "average_turn_time";
	public static final String FEATURE_CONTROLLABILITY = "controllability";
	public static final String FEATURE_ROLL_MANEUVERABILITY = "roll_maneuverability";
	public static final String FEATURE_OPTIMAL_MANEUVER_SPEED = "optimal_maneuver_speed";
	public static final String FEATURE_MANEUVERABILITY = "maneuverability";
	public static final String FEATURE_HP = "hp";
	public static final String FEATURE_OPTIMAL_HEIGHT = "optimal_height";
	public static final String FEATURE_DPS = "dps";
	public static final String FEATURE_SPEED_FACTOR = "speed_factor";
	public static final String FEATURE_PRICE = "price";

	public static final int MAX_LEVEL = 10;

	private long mWarplaneId;
	private String mLocalizedName;
	private int mLevel;
	private String mLargeImageUrl;
	private WarplaneNation mNation;
	private WarplaneClass mWarplaneClass;
	private boolean mIsPremium;
	private boolean mIsGift;
	/**
	 * Boxed, so an unknown price stays null rather than 0.
	 */
	private Integer mPriceGold;
	private Integer mPriceCredits;

	/**
	 * Characteristic values by name. The setter stores the caller's map by reference, so later
	 * changes to that map show through getFeatures.
	 */
	private Map<String, Double> mFeatures;

	public long getWarplaneId()
	{
		return mWarplaneId;
	}

	public void setWarplaneId(long warplaneId)
	{
		this.mWarplaneId = warplaneId;
	}

	public String getLocalizedName()
	{
		return mLocalizedName;
	}

	public void setLocalizedName(String localizedName)
	{
		this.mLocalizedName = localizedName;
	}

	public int getLevel()
	{
		return mLevel;
	}

	public void setLevel(int level)
	{
		this.mLevel = level;
	}

	public String getLargeImageUrl()
	{
		return mLargeImageUrl;
	}

	public void setLargeImageUrl(String largeImageUrl)
	{
		this.mLargeImageUrl = largeImageUrl;
	}

	public WarplaneNation getNation()
	{
		return mNation;
	}

	public void setNation(WarplaneNation nation)
	{
		this.mNation = nation;
	}

	public WarplaneClass getWarplaneClass()
	{
		return mWarplaneClass;
	}

	public void setWarplaneClass(WarplaneClass warplaneClass)
	{
		this.mWarplaneClass = warplaneClass;
	}

	/**
	 * Returns only the stored flag; unlike the tank entry, nothing is inferred from price or gift.
	 */
	public boolean isPremium()
	{
		return mIsPremium;
	}

	public boolean isGift()
	{
		return mIsGift;
	}

	public void setGift(boolean gift)
	{
		mIsGift = gift;
	}

	public Integer getPriceGold()
	{
		return mPriceGold;
	}

	public void setPriceGold(Integer priceGold)
	{
		this.mPriceGold = priceGold;
	}

	public Integer getPriceCredits()
	{
		return mPriceCredits;
	}

	public void setPriceCredits(Integer priceCredits)
	{
		this.mPriceCredits = priceCredits;
	}

	public void setPremium(boolean premium)
	{
		mIsPremium = premium;
	}

	public void setFeatures(Map<String, Double> features)
	{
		this.mFeatures = features;
	}

	public Map<String, Double> getFeatures()
	{
		return mFeatures;
	}


}
