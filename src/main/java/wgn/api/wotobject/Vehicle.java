/*
 * Holds one tank of a player by its id, with its battle statistic and mastery badge; the nested
 * enum turns the API's numeric mastery value into a badge.
 */
package wgn.api.wotobject;

public class Vehicle {

	private Long mVehicleId;
	private VehicleStatistic mStatistic;
	private MasteryBadge mMarkOfMastery;

	public Vehicle() {
	}

	public Vehicle(long vehicleId, VehicleStatistic statistic) {

		mVehicleId = vehicleId;
		mStatistic = statistic;
	}

	public Long getVehicleId() {

		return mVehicleId;
	}

	public void setVehicleId(Long vehicleId) {

		mVehicleId = vehicleId;
	}

	public VehicleStatistic getStatistic() {

		return mStatistic;
	}

	public void setStatistic(VehicleStatistic statistic) {

		mStatistic = statistic;
	}

	public void setMarkOfMastery(MasteryBadge markOfMastery) {

		mMarkOfMastery = markOfMastery;
	}

	/**
	 * Mastery badge of a vehicle, from the API's "mark_of_mastery" value 0..4.
	 */
	public enum MasteryBadge {
		/**
		 * Declaration order matters, since from indexes values() by position and reordering would
		 * remap every stored number.
		 */
		NONE,
		THIRD_CLASS,
		SECOND_CLASS,
		FIRST_CLASS,
		MASTER;

		/**
		 * Returns null for a null or unknown value.
		 */
		public static MasteryBadge from(Integer value) {

			// The value is used as an index into values(), so 2 gives SECOND_CLASS, while -1 or 5
			// fall through.
			if (value != null && value >= 0 && value < values().length) {
				return values()[value];
			}

			return null;
		}
	}
}
