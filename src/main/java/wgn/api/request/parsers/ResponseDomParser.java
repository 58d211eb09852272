package wgn.api.request.parsers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface for simple dom parsers.Need to objects of parse method from Object when creating request
 */
public interface ResponseDomParser extends ResponseParser {

    /**
     * Parse JSONObject return Object
     *
     * @param json the source data
     * @return object
     * @throws JSONException
     */
    public Object parse(JSONObject json) throws JSONException;
}
