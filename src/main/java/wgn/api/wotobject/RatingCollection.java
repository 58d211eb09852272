/*
 * Maps rating keys, such as the Rating constants, to Rating objects for one account.
 */
package wgn.api.wotobject;

import java.util.HashMap;
import java.util.Set;

public class RatingCollection extends AccountBased {
	private HashMap<String, Rating> mRatings = null;

	public RatingCollection() {

		mRatings = new HashMap<>();
	}

	public void addRating(String name, Rating rating) {

		// A second rating under the same name replaces the first.
		mRatings.put(name, rating);
	}

	public Rating getRating(String key) {

		return mRatings.get(key);
	}

	/**
	 * Returns the HashMap's live key view, so later calls to addRating show up in it.
	 */
	public Set<String> keys() {

		return mRatings.keySet();
	}
}
