package wgn.api.request.parsers;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Class contains common parser methods. It is not parser itself.
 *
 */
public class BasicParser {

    /**
     * isNull is true for both a missing key and a JSON null, so callers get null instead of 0;
     * other values go through org.json's optLong, which yields 0 for non-numeric text.
     */
    protected static Long optLong(JSONObject jsonObject, String key) {
        if (jsonObject.isNull(key)) {
            return null;
        }

        return jsonObject.optLong(key);
    }

    protected static Integer optInt(JSONObject jsonObject, String key) {
        if (jsonObject.isNull(key)) {
            return null;
        }

        return jsonObject.optInt(key);
    }

    /**
     * Narrows the double to float; null stays null, while a non-numeric value gives NaN from
     * optDouble.
     */
    protected static Float optFloat(JSONObject jsonObject, String key) {
        Double value = optDouble(jsonObject, key);
        return value != null ? value.floatValue() : null;
    }

    protected static Double optDouble(JSONObject jsonObject, String key) {
        if (jsonObject.isNull(key)) {
            return null;
        }

        // org.json optDouble returns NaN for a present value that is not a number.
        return jsonObject.optDouble(key);
    }

    /**
     * A present value that is neither a boolean nor "true"/"false" text becomes false.
     */
    protected static Boolean optBoolean(JSONObject jsonObject, String key) {
        if (jsonObject.isNull(key)) {
            return null;
        }

        return jsonObject.optBoolean(key);
    }

    protected static boolean nextTokenNotNull(JsonReader reader) throws IOException {
        // peek does not consume the token, so the caller must still read or skip the null itself.
        return reader.peek() != JsonToken.NULL;
    }

    /**
     * Example: "42" gives 42, while "abc", "" or null all give 0 because any exception from
     * Long.valueOf is swallowed.
     */
    protected static long longFromString(String string) {
        long result = 0;
        try {
            result = Long.valueOf(string);
        } catch (Exception e) {
        }

        return result;
    }
}
