package wgn.api.wotobject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RatingsType implements Serializable {
	@SerializedName("type")
	private RatingsType$RatingsPeriod mPeriod;
	/**
	 * Primitive, so a missing "threshold" reads as zero.
	 */
	@SerializedName("threshold")
	private int mThreshold;
	/**
	 * May be null if "rank_fields" is absent.
	 */
	@SerializedName("rank_fields")
	private ArrayList<RatingsType$RankField> mRankFields;

	public RatingsType$RatingsPeriod getPeriod() {

		return mPeriod;
	}

	public void setPeriod(RatingsType$RatingsPeriod period) {

		this.mPeriod = period;
	}

	public int getThreshold() {

		return mThreshold;
	}

	public void setThreshold(int threshold) {

		this.mThreshold = threshold;
	}

	public ArrayList<RatingsType$RankField> getRankFields() {

		return mRankFields;
	}

	public void setRankFields(ArrayList<RatingsType$RankField> rankFields) {

		mRankFields = rankFields;
	}
}
