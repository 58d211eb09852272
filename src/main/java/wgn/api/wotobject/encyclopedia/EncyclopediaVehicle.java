/*
 * Holds one tank's encyclopedia entry: Gson fills most fields from the JSON keys named in
 * @SerializedName, and callers set five currently selected module ids themselves. Most getters
 * return the stored boxed value, which stays null when the JSON omits a key. A few getters derive
 * values instead: isPremium falls back to price and gift data, the rate-of-damage and reload
 * methods combine damage with rate of fire, and the ...Ids methods turn module lists into id
 * lists. The object crosses Android components as a Parcelable. writeToParcel and the Parcel
 * constructor walk one shared field sequence, which includes the values of the base class.
 */
package wgn.api.wotobject.encyclopedia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import wgn.api.wotobject.VehicleClass;
import wgn.api.wotobject.VehicleNation;

public class EncyclopediaVehicle extends EncyclopediaObject implements Parcelable
{
	public static final int MAX_TIER = 10;

	/**
	 * Seconds per minute. getReloadTime divides this by the rate of fire, so the rate is read as
	 * shots per minute.
	 */
	public static final double ONE_MINUTE = 60D;

	/**
	 * Every boxed field below is filled from the JSON key in its annotation, so a key missing from
	 * the response leaves the field null rather than zero or false.
	 */
	@SerializedName ("tank_id")
	private Long mVehicleId;

	/**
	 * Nullable on purpose: isPremium consults price and gift data only when this is null.
	 */
	@SerializedName ("is_premium")
	private Boolean mIsPremium;

	/**
	 * Read from the JSON key "type". The parcel stores it as its apiKey() string and rebuilds it
	 * with VehicleClass.from.
	 */
	@SerializedName ("type")
	private VehicleClass mVehicleClass;

	/**
	 * The five module lists hold CompatibleModule entries, and the matching ...Ids methods pull
	 * getModuleId out of each one. They are parceled with writeSerializable, so their elements
	 * must be Serializable.
	 */
	@SerializedName ("turrets")
	private ArrayList<CompatibleModule> mCompatibleTurrets;

	@SerializedName ("guns")
	private ArrayList<CompatibleModule> mCompatibleGuns;

	@SerializedName ("engines")
	private ArrayList<CompatibleModule> mCompatibleEngines;

	@SerializedName ("chassis")
	private ArrayList<CompatibleModule> mCompatibleSuspensions;

	@SerializedName ("radios")
	private ArrayList<CompatibleModule> mCompatibleRadios;

	/**
	 * Ids of parent tanks, parceled as a serialized ArrayList like the module lists.
	 */
	@SerializedName ("parent_tanks")
	private ArrayList<Long> mParents;

	@SerializedName ("max_health")
	private Integer mHitPoints;

	@SerializedName ("limit_weight")
	private Double mLoadLimit;

	@SerializedName ("is_gift")
	private Boolean mIsGift;

	@SerializedName ("crew")
	private ArrayList<CrewMember> mCrew;

	@SerializedName ("image")
	private String mImage;

	@SerializedName ("image_small")
	private String mSmallImage;

	@SerializedName ("contour_image")
	private String mContourImage;

	@SerializedName ("name_i18n")
	private String mLocalizedName;

	@SerializedName ("engine_power")
	private Integer mEnginePower;

	@SerializedName ("speed_limit")
	private Double mSpeedLimit;

	@SerializedName ("chassis_rotation_speed")
	private Integer mTraverse;

	@SerializedName ("turret_rotation_speed")
	private Integer mTurretTraverse;

	@SerializedName ("vehicle_armor_forehead")
	private Integer mHullArmorForehead;

	@SerializedName ("vehicle_armor_board")
	private Integer mHullArmorBoard;

	@SerializedName ("vehicle_armor_fedd")
	private Integer mHullArmorFedd;

	@SerializedName ("turret_armor_forehead")
	private Integer mTurretArmorForehead;

	@SerializedName ("turret_armor_board")
	private Integer mTurretArmorBoard;

	@SerializedName ("turret_armor_fedd")
	private Integer mTurretArmorFedd;

	@SerializedName ("gun_max_ammo")
	private Integer mAmmo;

	@SerializedName ("gun_damage_min")
	private Integer mMinDamage;

	@SerializedName ("gun_damage_max")
	private Integer mMaxDamage;

	@SerializedName ("gun_piercing_power_min")
	private Integer mMinPenetration;

	@SerializedName ("gun_piercing_power_max")
	private Integer mMaxPenetration;

	/**
	 * Shots per minute, as getReloadTime treats it. It is also the multiplier in the two
	 * rate-of-damage methods.
	 */
	@SerializedName ("gun_rate")
	private Double mRateOfFire;

	@SerializedName ("circular_vision_radius")
	private Integer mViewRange;

	@SerializedName ("radio_distance")
	private Integer mSignalRange;

	private Long mCurrentGunId;
	private Long mCurrentTurretId;
	private Long mCurrentEngineId;
	private Long mCurrentSuspensionId;
	private Long mCurrentRadioId;

	public Long getCurrentGunId()
	{
		return mCurrentGunId;
	}

	public Long getCurrentTurretId()
	{
		return mCurrentTurretId;
	}

	public Long getCurrentEngineId()
	{
		return mCurrentEngineId;
	}

	public Long getCurrentSuspensionId()
	{
		return mCurrentSuspensionId;
	}

	public Long getCurrentRadioId()
	{
		return mCurrentRadioId;
	}

	public void setCurrentGunId(Long currentGunId)
	{
		this.mCurrentGunId = currentGunId;
	}

	public void setCurrentTurretId(Long currentTurretId)
	{
		this.mCurrentTurretId = currentTurretId;
	}

	public void setCurrentEngineId(Long currentEngineId)
	{
		this.mCurrentEngineId = currentEngineId;
	}

	public void setCurrentSuspensionId(Long currentSuspensionId)
	{
		this.mCurrentSuspensionId = currentSuspensionId;
	}

	public void setCurrentRadioId(Long currentRadioId)
	{
		this.mCurrentRadioId = currentRadioId;
	}


	public Long getVehicleId()
	{
		return mVehicleId;
	}

	public void setVehicleId(Long vehicleId)
	{
		this.mVehicleId = vehicleId;
	}

	/**
	 * Returns the explicit flag when the JSON or setPremium supplied one; otherwise it derives the
	 * answer. A gold price above zero, or a true gift flag, means premium. Example: flag null and
	 * gold price 1500 gives true; flag null, gold price 0 and gift null gives false. Unlike the
	 * other Boolean getters, this one never returns null.
	 */
	public Boolean isPremium()
	{
		if (mIsPremium != null) {
			return mIsPremium;
		} else if ((getPriceGold() != null && getPriceGold() > 0)
				|| (mIsGift != null && mIsGift)) {
			return true;
		} else
			return false;
	}

	/**
	 * Passing null turns the price/gift fallback in isPremium back on.
	 */
	public void setPremium(Boolean premium)
	{
		mIsPremium = premium;
	}

	public VehicleClass getVehicleClass()
	{
		return mVehicleClass;
	}

	public void setVehicleClass(VehicleClass vehicleClass)
	{
		this.mVehicleClass = vehicleClass;
	}

	public ArrayList<CompatibleModule> getCompatibleTurrets()
	{
		return mCompatibleTurrets;
	}

	public ArrayList<Long> getParents()
	{
		return mParents;
	}

	public Integer getHitPoints()
	{
		return mHitPoints;
	}

	public Double getLoadLimit()
	{
		return mLoadLimit;
	}

	/**
	 * Returns the raw flag, which may be null; isPremium is the null-tolerant reader.
	 */
	public Boolean isGift()
	{
		return mIsGift;
	}

	public ArrayList<CrewMember> getCrew()
	{
		return mCrew;
	}

	public String getImage()
	{
		return mImage;
	}

	public String getSmallImage()
	{
		return mSmallImage;
	}

	public String getContourImage()
	{
		return mContourImage;
	}

	@Override
	public String getLocalizedName()
	{
		return mLocalizedName;
	}

	public Integer getEnginePower()
	{
		return mEnginePower;
	}

	public Double getSpeedLimit()
	{
		return mSpeedLimit;
	}

	public Integer getTraverse()
	{
		return mTraverse;
	}

	public Integer getTurretTraverse()
	{
		return mTurretTraverse;
	}

	public Integer getHullArmorForehead()
	{
		return mHullArmorForehead;
	}

	public Integer getHullArmorBoard()
	{
		return mHullArmorBoard;
	}

	public Integer getHullArmorFedd()
	{
		return mHullArmorFedd;
	}

	public Integer getTurretArmorForehead()
	{
		return mTurretArmorForehead;
	}

	public Integer getTurretArmorBoard()
	{
		return mTurretArmorBoard;
	}

	public Integer getTurretArmorFedd()
	{
		return mTurretArmorFedd;
	}

	public Integer getAmmo()
	{
		return mAmmo;
	}

	public Integer getMinDamage()
	{
		return mMinDamage;
	}

	/**
	 * min damage multiplied by rate of fire
	 */
	public Long getMinRateOfDamage()
	{
		// Both fields are unboxed, so a null in either throws NullPointerException.
		// Math.round(double) returns a long, boxed to Long. Example: 390 damage at 7.5 shots per
		// minute gives 2925.
		return Math.round(mMinDamage * mRateOfFire);
	}

	/**
	 * max damage multiplied by rate of fire
	 */
	public Long getMaxRateOfDamage()
	{
		// Same rule with max damage. Example: 470 × 7.5 = 3525; a fractional product such as
		// 3525.5 would round up to 3526.
		return Math.round(mMaxDamage * mRateOfFire);
	}

	public Integer getMaxDamage()
	{
		return mMaxDamage;
	}

	public Integer getMinPenetration()
	{
		return mMinPenetration;
	}

	public Integer getMaxPenetration()
	{
		return mMaxPenetration;
	}

	public Double getRateOfFire()
	{
		return mRateOfFire;
	}

	/**
	 * get reloading time (sec)
	 */
	public Double getReloadTime()
	{
		// Floating-point division: a rate of 7.5 gives 60 / 7.5 = 8.0 seconds. A rate of 0 gives
		// Infinity rather than an exception, while a null rate throws on unboxing.
		return ONE_MINUTE / mRateOfFire;
	}

	public Integer getViewRange()
	{
		return mViewRange;
	}

	public Integer getSignalRange()
	{
		return mSignalRange;
	}

	public void setCompatibleTurrets(ArrayList<CompatibleModule> compatibleTurrets)
	{
		this.mCompatibleTurrets = compatibleTurrets;
	}

	public void setParents(ArrayList<Long> parents)
	{
		this.mParents = parents;
	}

	public void setHitPoints(Integer hitPoints)
	{
		this.mHitPoints = hitPoints;
	}

	public void setLoadLimit(Double loadLimit)
	{
		this.mLoadLimit = loadLimit;
	}

	public void setIsGift(Boolean gift)
	{
		this.mIsGift = gift;
	}

	public void setCrew(ArrayList<CrewMember> crew)
	{
		this.mCrew = crew;
	}

	public void setImage(String image)
	{
		this.mImage = image;
	}

	public void setSmallImage(String smallImage)
	{
		this.mSmallImage = smallImage;
	}

	public void setContourImage(String contourImage)
	{
		this.mContourImage = contourImage;
	}

	@Override
	public void setLocalizedName(String localizedName)
	{
		this.mLocalizedName = localizedName;
	}

	public void setEnginePower(Integer enginePower)
	{
		this.mEnginePower = enginePower;
	}

	public void setSpeedLimit(Double speedLimit)
	{
		this.mSpeedLimit = speedLimit;
	}

	public void setTraverse(Integer traverse)
	{
		this.mTraverse = traverse;
	}

	public void setTurretTraverse(Integer turretTraverse)
	{
		this.mTurretTraverse = turretTraverse;
	}

	public void setHullArmorForehead(Integer hullArmorForehead)
	{
		this.mHullArmorForehead = hullArmorForehead;
	}

	public void setHullArmorBoard(Integer hullArmorBoard)
	{
		this.mHullArmorBoard = hullArmorBoard;
	}

	public void setHullArmorFedd(Integer hullArmorFedd)
	{
		this.mHullArmorFedd = hullArmorFedd;
	}

	public void setTurretArmorForehead(Integer turretArmorForehead)
	{
		this.mTurretArmorForehead = turretArmorForehead;
	}

	public void setTurretArmorBoard(Integer turretArmorBoard)
	{
		this.mTurretArmorBoard = turretArmorBoard;
	}

	public void setTurretArmorFedd(Integer turretArmorFedd)
	{
		this.mTurretArmorFedd = turretArmorFedd;
	}

	public void setAmmo(Integer ammo)
	{
		this.mAmmo = ammo;
	}

	public void setMinDamage(Integer minDamage)
	{
		this.mMinDamage = minDamage;
	}

	public void setMaxDamage(Integer maxDamage)
	{
		this.mMaxDamage = maxDamage;
	}

	public void setMinPenetration(Integer minPenetration)
	{
		this.mMinPenetration = minPenetration;
	}

	public void setMaxPenetration(Integer maxPenetration)
	{
		this.mMaxPenetration = maxPenetration;
	}

	public void setRateOfFire(Double rateOfFire)
	{
		this.mRateOfFire = rateOfFire;
	}

	public void setViewRange(Integer viewRange)
	{
		this.mViewRange = viewRange;
	}

	public void setSignalRange(Integer signalRange)
	{
		this.mSignalRange = signalRange;
	}

	public ArrayList<CompatibleModule> getCompatibleGuns()
	{
		return mCompatibleGuns;
	}

	public ArrayList<CompatibleModule> getCompatibleEngines()
	{
		return mCompatibleEngines;
	}

	public ArrayList<CompatibleModule> getCompatibleSuspensions()
	{
		return mCompatibleSuspensions;
	}

	public ArrayList<CompatibleModule> getCompatibleRadios()
	{
		return mCompatibleRadios;
	}

	public void setCompatibleGuns(ArrayList<CompatibleModule> compatibleGuns)
	{
		this.mCompatibleGuns = compatibleGuns;
	}

	public void setCompatibleEngines(ArrayList<CompatibleModule> compatibleEngines)
	{
		this.mCompatibleEngines = compatibleEngines;
	}

	public void setCompatibleSuspensions(ArrayList<CompatibleModule> compatibleSuspensions)
	{
		this.mCompatibleSuspensions = compatibleSuspensions;
	}

	public void setCompatibleRadios(ArrayList<CompatibleModule> compatibleRadios)
	{
		this.mCompatibleRadios = compatibleRadios;
	}

	// Get the compatible modules ids
	public ArrayList<Long> getCompatibleGunsIds()
	{
		// Each of these five delegates to getCompatibleModulesIds with its own list. So each
		// returns a fresh id list, or throws if that list is null.
		return getCompatibleModulesIds(mCompatibleGuns);
	}

	public ArrayList<Long> getCompatibleTurretsIds()
	{
		return getCompatibleModulesIds(mCompatibleTurrets);
	}

	public ArrayList<Long> getCompatibleSuspensionsIds()
	{
		return getCompatibleModulesIds(mCompatibleSuspensions);
	}

	public ArrayList<Long> getCompatibleEnginesIds()
	{
		return getCompatibleModulesIds(mCompatibleEngines);
	}

	public ArrayList<Long> getCompatibleRadiosIds()
	{
		return getCompatibleModulesIds(mCompatibleRadios);
	}

	// extract module ids from list of compatible stuff
	public ArrayList<Long> getCompatibleModulesIds(ArrayList<CompatibleModule> compatibleModules)
	{
		// Builds a new list on every call, so changing it does not touch the module list. Ids keep
		// the source order and duplicates stay; an empty source gives an empty list.
		ArrayList<Long> ids = new ArrayList<>();

		// An enhanced for over a null list throws NullPointerException, so the list must have been
		// deserialized or set first.
		for (CompatibleModule module : compatibleModules) {
			ids.add(module.getModuleId());
		}

		return ids;
	}


	@Override
	public int describeContents()
	{
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// This write order is the read order in EncyclopediaVehicle(Parcel). Adding, removing or
		// reordering a field on one side only shifts every later value and breaks the casts there.
		// writeValue accepts null boxed values.
		dest.writeValue(this.mVehicleId);
		// Writes the raw field, not isPremium(). A null flag therefore comes back null, and the
		// fallback still applies after the object is restored.
		dest.writeValue(this.mIsPremium);
		// Enums travel as their apiKey() string, with null written as a null string.
		dest.writeString(this.mVehicleClass == null ? null : this.mVehicleClass.apiKey());
		// Lists go through Java serialization. If CompatibleModule or CrewMember is not
		// Serializable, the write fails with a runtime exception.
		dest.writeSerializable(this.mCompatibleTurrets);
		dest.writeSerializable(this.mCompatibleGuns);
		dest.writeSerializable(this.mCompatibleEngines);
		dest.writeSerializable(this.mCompatibleSuspensions);
		dest.writeSerializable(this.mCompatibleRadios);
		dest.writeSerializable(this.mParents);
		dest.writeValue(this.mHitPoints);
		dest.writeValue(this.mLoadLimit);
		dest.writeValue(this.mIsGift);
		dest.writeSerializable(this.mCrew);
		dest.writeString(this.mImage);
		dest.writeString(this.mSmallImage);
		dest.writeString(this.mContourImage);
		dest.writeString(this.mLocalizedName);
		dest.writeValue(this.mEnginePower);
		dest.writeValue(this.mSpeedLimit);
		dest.writeValue(this.mTraverse);
		dest.writeValue(this.mTurretTraverse);
		dest.writeValue(this.mHullArmorForehead);
		dest.writeValue(this.mHullArmorBoard);
		dest.writeValue(this.mHullArmorFedd);
		dest.writeValue(this.mTurretArmorForehead);
		dest.writeValue(this.mTurretArmorBoard);
		dest.writeValue(this.mTurretArmorFedd);
		dest.writeValue(this.mAmmo);
		dest.writeValue(this.mMinDamage);
		dest.writeValue(this.mMaxDamage);
		dest.writeValue(this.mMinPenetration);
		dest.writeValue(this.mMaxPenetration);
		dest.writeValue(this.mRateOfFire);
		dest.writeValue(this.mViewRange);
		dest.writeValue(this.mSignalRange);
		// Base-class values are written through its getters, after this class's own fields. The
		// localized name appears a second time in the sequence and the constructor reads both
		// copies, so both positions must stay.
		dest.writeString(this.getName());
		dest.writeString(this.mLocalizedName);
		// Nation is null-checked before apiKey() and written as a string; the constructor restores
		// it with VehicleNation.from.
		dest.writeString(this.getNation() != null ? this.getNation().apiKey() : null);
		dest.writeValue(this.getPriceCredit());
		dest.writeValue(this.getPriceGold());
		dest.writeValue(this.getPriceXp());
		dest.writeValue(this.getTier());
		dest.writeValue(this.getWeight());
		// Selected module ids go last, in the gun, turret, engine, suspension, radio order the
		// constructor reads.
		dest.writeValue(this.mCurrentGunId);
		dest.writeValue(this.mCurrentTurretId);
		dest.writeValue(this.mCurrentEngineId);
		dest.writeValue(this.mCurrentSuspensionId);
		dest.writeValue(this.mCurrentRadioId);
	}

	/**
	 * Used when the object is built by Gson or by callers rather than from a parcel; every field
	 * starts null.
	 */
	public EncyclopediaVehicle()
	{
	}

	EncyclopediaVehicle(Parcel in)
	{
		// Reads in exactly the sequence writeToParcel wrote. Each readValue result is cast to the
		// boxed type written at that position, so a mismatch throws ClassCastException.
		this.mVehicleId = (Long) in.readValue(Long.class.getClassLoader());
		this.mIsPremium = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// A null string means no class was written; otherwise VehicleClass.from maps the apiKey
		// back to the enum.
		String tmpMVehicleClass = in.readString();
		this.mVehicleClass = tmpMVehicleClass == null ? null : VehicleClass.from(tmpMVehicleClass);
		// Unchecked casts of the deserialized lists: element types are not verified here.
		this.mCompatibleTurrets = (ArrayList<CompatibleModule>) in.readSerializable();
		this.mCompatibleGuns = (ArrayList<CompatibleModule>) in.readSerializable();
		this.mCompatibleEngines = (ArrayList<CompatibleModule>) in.readSerializable();
		this.mCompatibleSuspensions = (ArrayList<CompatibleModule>) in.readSerializable();
		this.mCompatibleRadios = (ArrayList<CompatibleModule>) in.readSerializable();
		this.mParents = (ArrayList<Long>) in.readSerializable();
		this.mHitPoints = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mLoadLimit = (Double) in.readValue(Double.class.getClassLoader());
		this.mIsGift = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.mCrew = (ArrayList<CrewMember>) in.readSerializable();
		this.mImage = in.readString();
		this.mSmallImage = in.readString();
		this.mContourImage = in.readString();
		this.mLocalizedName = in.readString();
		this.mEnginePower = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mSpeedLimit = (Double) in.readValue(Double.class.getClassLoader());
		this.mTraverse = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mTurretTraverse = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mHullArmorForehead = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mHullArmorBoard = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mHullArmorFedd = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mTurretArmorForehead = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mTurretArmorBoard = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mTurretArmorFedd = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mAmmo = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mMinDamage = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mMaxDamage = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mMinPenetration = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mMaxPenetration = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mRateOfFire = (Double) in.readValue(Double.class.getClassLoader());
		this.mViewRange = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mSignalRange = (Integer) in.readValue(Integer.class.getClassLoader());
		// Inherited values are restored through setters, because their fields live in the
		// superclass.
		this.setName(in.readString());
		// The second localized-name copy, read to keep the sequence aligned. It overwrites the
		// value read above with the same string.
		this.mLocalizedName = in.readString();
		String tmpNation = in.readString();
		setNation(tmpNation != null ? VehicleNation.from(tmpNation) : null);
		setPriceCredit((Integer) in.readValue(Integer.class.getClassLoader()));
		setPriceGold((Integer) in.readValue(Integer.class.getClassLoader()));
		setPriceXp((Integer) in.readValue(Integer.class.getClassLoader()));
		setTier((Integer) in.readValue(Integer.class.getClassLoader()));
		setWeight((Double) in.readValue(Double.class.getClassLoader()));
		this.mCurrentGunId = (Long) in.readValue(Long.class.getClassLoader());
		this.mCurrentTurretId = (Long) in.readValue(Long.class.getClassLoader());
		this.mCurrentEngineId = (Long) in.readValue(Long.class.getClassLoader());
		this.mCurrentSuspensionId = (Long) in.readValue(Long.class.getClassLoader());
		this.mCurrentRadioId = (Long) in.readValue(Long.class.getClassLoader());
	}

	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel; it calls the
	 * package-private Parcel constructor.
	 */
	public static Parcelable.Creator<EncyclopediaVehicle> CREATOR = new Parcelable.Creator<EncyclopediaVehicle>()
	{
		@Override
		public EncyclopediaVehicle createFromParcel(Parcel source)
		{
			return new EncyclopediaVehicle(source);
		}

		@Override
		public EncyclopediaVehicle[] newArray(int size)
		{
			// Returns an array of nulls, sized for the platform to fill.
			return new EncyclopediaVehicle[size];
		}
	};
}
