/*
 * Gson-mapped per-vehicle results for a player. It holds the JSON "tank_id", win and battle
 * counts, and the mastery badge. The badge is read from "mark_of_mastery" into the
 * Vehicle.MasteryBadge enum.
 */
package wgn.api.wotobject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerVehicleStats implements Serializable {
	@SerializedName("tank_id")
	private Long mVehicleId;
	@SerializedName("wins")
	private Integer mWins;
	@SerializedName("battles")
	private Integer mBattles;
	/**
	 * Gson converts this JSON value into a Vehicle.MasteryBadge constant, so the way that enum is
	 * mapped controls what lands here.
	 */
	@SerializedName("mark_of_mastery")
	private Vehicle.MasteryBadge mBadge;

	public Integer getWins() {

		return mWins;
	}

	public void setWins(Integer wins) {

		mWins = wins;
	}

	public Integer getBattles() {

		return mBattles;
	}

	public void setBattles(Integer battles) {

		mBattles = battles;
	}

	public Long getVehicleId() {

		return mVehicleId;
	}

	public void setVehicleId(Long vehicleId) {

		mVehicleId = vehicleId;
	}

	public Vehicle.MasteryBadge getBadge() {

		return mBadge;
	}

	public void setBadge(Vehicle.MasteryBadge badge) {

		mBadge = badge;
	}
}
