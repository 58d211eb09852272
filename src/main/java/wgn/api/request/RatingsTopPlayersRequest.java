/*
 * Builds the ratings/top/ request from a ratings type, a rank field and a count, always sending
 * all three as the type, rank_field and limit parameters.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.RatingsType;
import wgn.api.wotobject.RatingsType.RankField;

public class RatingsTopPlayersRequest extends RequestInfo {
    private RatingsType mRatingsType;
    private RankField mRankField;
    private int mCount;

    public RatingsTopPlayersRequest(final String language, final ResponseParser parser,
            final ExceptionLogger logger, final RatingsType type, final RankField rankField,
            final int count) {
        super(language, parser, logger);
        mRatingsType = type;
        mRankField = rankField;
        mCount = count;
    }

    @Override
    public String getMethodName() {
        return "ratings/top/";
    }

    private static final String PARAM_KEY_TYPE = "type";
    private static final String PARAM_KEY_RANK_FIELD = "rank_field";
    private static final String PARAM_KEY_LIMIT = "limit";

    @Override
    public void addRequestParams(final List<NameValuePair> params) {
        // type comes from the JSON key of the ratings type's period, and rank_field from the rank
        // field's JSON key. A null type or rank field throws NullPointerException here.
        final NameValuePair nameValuePairType = new BasicNameValuePair(PARAM_KEY_TYPE, mRatingsType
                .getPeriod().getJsonKey());
        params.add(nameValuePairType);
        final NameValuePair nameValuePairRankField = new BasicNameValuePair(PARAM_KEY_RANK_FIELD,
                mRankField.getRankJsonKey());
        params.add(nameValuePairRankField);
        // The count is sent as its decimal string, so 100 gives limit=100.
        final NameValuePair nameValuePairLimit = new BasicNameValuePair(PARAM_KEY_LIMIT,
                String.valueOf(mCount));
        params.add(nameValuePairLimit);
    }
}
