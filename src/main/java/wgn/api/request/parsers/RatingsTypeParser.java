package wgn.api.request.parsers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.RatingsType;

/**
 * Parser for rating types
 */
public class RatingsTypeParser implements ResponseDomParser {

    /**
     * Default constructor
     */
    public RatingsTypeParser() {
        super();
    }

    /**
     * Parse response
     *
     * @param json the source data
     * @return list of ratings type objects
     */
    @Override
    public Object parse(JSONObject json) throws JSONException {
        // The period objects sit under data; a missing data object throws JSONException.
        json = json.getJSONObject("data");
        List<RatingsType> ratings = PlayerParserUtils.parseRatingTypes(json);
        return ratings;
    }
}
