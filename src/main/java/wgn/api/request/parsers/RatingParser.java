package wgn.api.request.parsers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.RatingCollection;

/**
 * Parser for rating responses
 */
public class RatingParser extends BlockResponseDomParser {

    /**
     * Default constructor
     *
     * @param accountIds account id`s
     */
    public RatingParser(List<Long> accountIds) {
        super(accountIds);
    }

    /**
     * Parse responses
     *
     * @param json the source data
     * @return map of ratings by account id
     */
    @Override
    public Object parse(JSONObject json) throws JSONException {
        json = json.getJSONObject("data");
        Map<Long, RatingCollection> ratings = new HashMap<Long, RatingCollection>();
        // Only accounts in the requested block are read; other ids in data are ignored.
        for (long accountId : mBlock) {
            JSONObject jRatings = json.optJSONObject(String.valueOf(accountId));
            RatingCollection rating = PlayerParserUtils.parseRatings(jRatings);
            // Accounts missing from data or set to null produce no map entry.
            if (rating != null) {
                rating.setAccountId(accountId);
                ratings.put(accountId, rating);
            }
        }
        return ratings;
    }
}
