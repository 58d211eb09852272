/*
 * Describes a vehicle gun module: Gson fills these fields from the JSON keys named in the
 * SerializedName annotations, on top of the fields inherited from VehicleModule. Callers then read
 * or replace the values through plain getters and setters.
 */
package wgn.api.wotobject.encyclopedia;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Gun extends VehicleModule {


	/**
	 * The field is a boxed Double, so it stays null when the "rate" key is absent, rather than
	 * reading as 0.
	 */
	@SerializedName("rate")
	private Double mRateOfFire;

	@SerializedName("turrets")
	private ArrayList<Long> mCompatibleTurrets;

	@SerializedName("damage")
	private ArrayList<Long> mDamage;

	@SerializedName("piercing_power")
	private ArrayList<Long> mPiercingPower;


	public Gun() {

	}


	public Double getRateOfFire() {
		return mRateOfFire;
	}

	public void setRateOfFire(Double pRateOfFire) {
		mRateOfFire = pRateOfFire;
	}

	/**
	 * The getters for the three lists return the stored list itself, so changes a caller makes to
	 * it are seen by this object.
	 */
	public ArrayList<Long> getCompatibleTurrets() {
		return mCompatibleTurrets;
	}

	public void setCompatibleTurrets(ArrayList<Long> pCompatibleTurrets) {
		mCompatibleTurrets = pCompatibleTurrets;
	}

	public ArrayList<Long> getDamage() {
		return mDamage;
	}

	public void setDamage(ArrayList<Long> pDamage) {
		mDamage = pDamage;
	}

	public ArrayList<Long> getPiercingPower() {
		return mPiercingPower;
	}

	public void setPiercingPower(ArrayList<Long> pPiercingPower) {
		mPiercingPower = pPiercingPower;
	}

}
