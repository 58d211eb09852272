package wgn.api.wotobject;

import java.util.Map;

/**
 * An account's rating containers keyed by rank field JSON key, and the battles still needed to be
 * rated.
 */
public class AccountRatings extends AccountBased {
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as passed, so later changes by the caller show here.
	 */
	private Map<String, RatingContainer> mRatingContainers;
	private Integer mBattlesToPlay;

	public void setRatingContainers(Map<String, RatingContainer> ratingContainers) {

		mRatingContainers = ratingContainers;
	}

	public void setBattlesToPlay(Integer battlesToPlay) {

		mBattlesToPlay = battlesToPlay;
	}
}
