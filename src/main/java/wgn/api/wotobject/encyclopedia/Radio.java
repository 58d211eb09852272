/*
 * Adds the "distance" value to the common VehicleModule fields; the value is null when the JSON
 * has no such key.
 */
package wgn.api.wotobject.encyclopedia;

import com.google.gson.annotations.SerializedName;

public class Radio extends VehicleModule {

	@SerializedName("distance")
	private Integer mSignalRange;

	public Radio() {

	}


	public Integer getSignalRange() {
		return mSignalRange;
	}

	public void setSignalRange(Integer pSignalRange) {
		mSignalRange = pSignalRange;
	}

}
