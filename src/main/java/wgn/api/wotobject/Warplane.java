package wgn.api.wotobject;

import java.io.Serializable;

/**
 * One warplane of a player's hangar (account/planes): the plane id and the player's battles and
 * wins in it; a value is null when the response did not carry it.
 */
public class Warplane implements Serializable {
	/**
	 * The fixed id keeps older serialized copies readable; fields they lack read as null.
	 */
	private static final long serialVersionUID = 1L;

	private Long mWarplaneId;
	private Integer mBattles;
	private Integer mWins;

	public Long getWarplaneId() {

		return mWarplaneId;
	}

	public void setWarplaneId(Long warplaneId) {

		mWarplaneId = warplaneId;
	}

	public Integer getBattles() {

		return mBattles;
	}

	public void setBattles(Integer battles) {

		mBattles = battles;
	}

	public Integer getWins() {

		return mWins;
	}

	public void setWins(Integer wins) {

		mWins = wins;
	}
}
