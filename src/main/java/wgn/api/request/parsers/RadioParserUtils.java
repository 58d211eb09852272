/*
 * Streams a radio response into Radio objects keyed by radio id, reading a top-level object of
 * status, error and data through a Gson JsonReader. A non-null error object is read into a code
 * and message and thrown as ResponseException. Under data, each key is a radio id and its object
 * supplies module id, localized name, signal range, credit price and tier; other fields are
 * skipped. The caller's reader is closed once the whole object has been consumed.
 */
package wgn.api.request.parsers;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import wgn.api.request.exceptions.ResponseException;
import wgn.api.wotobject.encyclopedia.Radio;

/**
 * Parser utils for Radio response
 */
public class RadioParserUtils extends BasicParser {

    /**
     * Streaming parse of radios
     *
     * @param reader the source data
     * @return radios by id
     */
    public static Map<Long, Radio> parseRadio(Reader reader) throws IOException, ResponseException {

        JsonReader json = new JsonReader(reader);
        Map<Long, Radio> radios = new HashMap<Long, Radio>();

        json.beginObject();
        while (json.hasNext()) {
            String key = json.nextName();
            // The status value is discarded; only a non-null error object signals failure.
            if (key.equals("status") == true) {
                json.skipValue();
            } else if (key.equals("error") == true && nextTokenNotNull(json) == true) {
                // The error object is consumed to its end before throwing. A missing message stays
                // null and a missing code stays 0.
                json.beginObject();
                String message = null;
                int code = 0;
                while (json.hasNext()) {
                    key = json.nextName();
                    if (key.equals("message") == true && nextTokenNotNull(json) == true) {
                        message = json.nextString();
                    } else if (key.equals("code") == true && nextTokenNotNull(json) == true) {
                        code = json.nextInt();
                    } else {
                        json.skipValue();
                    }
                }
                json.endObject();
                throw new ResponseException(code, message);
            } else if (key.equals("data") == true && nextTokenNotNull(json) == true) {
                json.beginObject();
                while (json.hasNext()) {
                    // Radio ids arrive as object keys and are converted with longFromString.
                    Long radioId = longFromString(json.nextName());
                    // Keys that convert to 0 are skipped together with their whole value, so they
                    // never reach the map.
                    if (radioId != 0 && nextTokenNotNull(json) == true) {
                        Radio radio = new Radio();
                        json.beginObject();
                        while (json.hasNext()) {
                            key = json.nextName();
                            if (key.equals("module_id") == true && nextTokenNotNull(json) == true) {
                                radio.setModuleId(json.nextLong());
                            } else if (key.equals("name_i18n") == true && nextTokenNotNull(json) == true) {
                                radio.setLocalizedName(json.nextString());
                            } else if (key.equals("distance") == true && nextTokenNotNull(json) == true) {
                                // distance becomes the signal range, and level below becomes the
                                // tier.
                                radio.setSignalRange(json.nextInt());
                            } else if (key.equals("price_credit") == true && nextTokenNotNull(json) == true) {
                                radio.setPriceCredit(json.nextInt());
                            } else if (key.equals("level") == true && nextTokenNotNull(json) == true) {
                                radio.setTier(json.nextInt());
                            } else {
                                json.skipValue();
                            }
                        }
                        json.endObject();
                        // A repeated radio id replaces the earlier Radio.
                        radios.put(radioId, radio);
                    } else {
                        json.skipValue();
                    }
                }
                json.endObject();
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        // The caller's reader is closed here, so it cannot be reused after parsing.
        reader.close();

        return radios;
    }
}
