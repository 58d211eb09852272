/*
 * Buckets a rating into fixed range labels, except that above 45 up to 55 the exact value is
 * returned, e.g. 50.5 gives "50.5".
 */
package net.galderex.mobile.helpers;

public final class RatingBucket {
	
	public static String toRatingRange(float rating) {
		if (rating <= 40.0) {
			return "0-40";
		} else if (rating <= 45.0) {
			return "41-45";
		} else if (rating <= 55.0) {
			return String.valueOf(rating);
		} else if (rating <= 60.0) {
			return "56-60";
		} else if (rating > 60.0) {
			return "61-100";
		} else {
			// Reached only for NaN, where every comparison is false.
			return null;
		}
		
	}
}
