/*
 * Gson-mapped rating figures: a float value, an integer rank and a rank change, read from "value",
 * "rank" and "rank_delta".
 */
package wgn.api.wotobject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingContainer implements Serializable {
	@SerializedName("value")
	private Float mValue;
	@SerializedName("rank")
	private Integer mRank;
	/**
	 * This is a separate field from mRank, so both the current rank and its change can be shown.
	 */
	@SerializedName("rank_delta")
	private Integer mRankDelta;

	public Float getValue() {

		return mValue;
	}

	public void setValue(Float value) {

		mValue = value;
	}

	public Integer getRank() {

		return mRank;
	}

	public void setRank(Integer rank) {

		mRank = rank;
	}

	public Integer getRankDelta() {

		return mRankDelta;
	}

	public void setRankDelta(Integer rankDelta) {

		mRankDelta = rankDelta;
	}
}
