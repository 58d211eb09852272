/*
 * Holds a vehicle's battle and win counts as plain ints, which stay zero until set through the
 * constructor or the setters.
 */
package wgn.api.wotobject;

public class VehicleStatistic {
	private int mBattles;
	private int mWins;

	public VehicleStatistic() {
	}

	public VehicleStatistic(int battles, int wins) {

		mBattles = battles;
		mWins = wins;
	}

	public int getBattles() {

		return mBattles;
	}

	public void setBattles(int battles) {

		mBattles = battles;
	}

	public int getWins() {

		return mWins;
	}

	public void setWins(int wins) {

		mWins = wins;
	}
}
