package wgn.api.wotobject;

public class ShortVehicle {

	private Long mVehicleId;
	private ShortVehicleStatistic mStatistic;

	public ShortVehicle() {
	}

	/**
	 * The long id is boxed; the no-arg constructor leaves both fields null.
	 */
	public ShortVehicle(long vehicleId, ShortVehicleStatistic statistic) {

		mVehicleId = vehicleId;
		mStatistic = statistic;
	}

	public Long getVehicleId() {

		return mVehicleId;
	}

	public void setVehicleId(Long vehicleId) {

		mVehicleId = vehicleId;
	}

	public ShortVehicleStatistic getStatistic() {

		return mStatistic;
	}

	public void setStatistic(ShortVehicleStatistic statistic) {

		mStatistic = statistic;
	}
}
