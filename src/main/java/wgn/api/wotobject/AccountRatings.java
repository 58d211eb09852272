package wgn.api.wotobject;

import java.util.Map;

/**
 * An account's rating containers keyed by rank field JSON key, and the battles still needed to be
 * rated.
 */
public class AccountRatings extends AccountBased {
	private static final long serialVersionUID = 1L;

	private Map<String, RatingContainer> mRatingContainers;
	private Integer mBattlesToPlay;

	public Map<String, RatingContainer> getRatingContainers() {

		return mRatingContainers;
	}

	public void setRatingContainers(Map<String, RatingContainer> ratingContainers) {

		mRatingContainers = ratingContainers;
	}

	public Integer getBattlesToPlay() {

		return mBattlesToPlay;
	}

	public void setBattlesToPlay(Integer battlesToPlay) {

		mBattlesToPlay = battlesToPlay;
	}
}
