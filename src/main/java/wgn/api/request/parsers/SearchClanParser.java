package wgn.api.request.parsers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.wotobject.Clan;

/**
 * Parses a clan search response: the "data" array in its order, one clan per element.
 */
public class SearchClanParser implements ResponseDomParser {

    @Override
    public Object parse(JSONObject json) throws JSONException {
        JSONArray data = json.getJSONArray("data");
        List<Clan> clans = new ArrayList<Clan>();
        for (int i = 0; i < data.length(); i++) {
            clans.add(SearchParserUtils.parseClan(data.getJSONObject(i)));
        }
        return clans;
    }
}
