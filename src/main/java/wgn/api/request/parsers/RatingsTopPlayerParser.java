package wgn.api.request.parsers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.AccountRatings;
import wgn.api.wotobject.RatingsType;

/**
 * Parser for top players ratings
 */
public class RatingsTopPlayerParser implements ResponseDomParser {

    private RatingsType mRatingsType;

    /**
     * Default constructor
     *
     * @param ratingsType ratings type for parse response
     */
    public RatingsTopPlayerParser(RatingsType ratingsType) {
        mRatingsType = ratingsType;
    }

    /**
     * Parse response
     *
     * @param json the source data
     * @return list of account ratings
     */
    @Override
    public Object parse(JSONObject json) throws JSONException {
        // data must be an array here; each element becomes one AccountRatings in order.
        JSONArray jRatings = json.getJSONArray("data");
        List<AccountRatings> accountRatings = new ArrayList<AccountRatings>();
        for (int i = 0; i < jRatings.length(); i++) {
            // A record missing any rank field of mRatingsType throws and aborts the whole list.
            accountRatings.add(PlayerParserUtils.parseAccountRatings(jRatings.getJSONObject(i), mRatingsType));
        }
        return accountRatings;
    }
}
