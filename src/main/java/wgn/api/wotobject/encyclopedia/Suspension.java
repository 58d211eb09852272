/*
 * Adds two suspension values, "max_load" and "rotation_speed", to the common VehicleModule fields,
 * read from JSON by Gson. Both are boxed, so a missing key leaves null.
 */
package wgn.api.wotobject.encyclopedia;

import com.google.gson.annotations.SerializedName;

public class Suspension extends VehicleModule {


	@SerializedName("max_load")
	private Double mLoadLimit;

	@SerializedName("rotation_speed")
	private Integer mTraverseSpeed;

	public Suspension() {

	}


	public Double getLoadLimit() {
		return mLoadLimit;
	}

	public Integer getTraverseSpeed() {
		return mTraverseSpeed;
	}

	public void setLoadLimit(Double pLoadLimit) {
		mLoadLimit = pLoadLimit;
	}

	public void setTraverseSpeed(Integer pTraverseSpeed) {
		mTraverseSpeed = pTraverseSpeed;
	}

}
