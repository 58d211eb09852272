/*
 * Engine module filled by Gson from the "power" and "fire_starting_chance" JSON keys. Both values
 * are boxed and stay null when a key is absent.
 */
package wgn.api.wotobject.encyclopedia;

import com.google.gson.annotations.SerializedName;

public class Engine extends VehicleModule
{
	@SerializedName ("power")
	private Integer mPower;

	@SerializedName ("fire_starting_chance")
	private Integer mChanceOfFire;

	public Integer getPower()
	{
		return mPower;
	}

	public Integer getChanceOfFire()
	{
		return mChanceOfFire;
	}

	public void setPower(Integer power)
	{
		this.mPower = power;
	}

	public void setChanceOfFire(Integer chanceOfFire)
	{
		this.mChanceOfFire = chanceOfFire;
	}
}
