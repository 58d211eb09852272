/*
 * Streams a JSON response with Gson's JsonReader into a map from module id to Suspension, without
 * building a tree. The top-level object is read field by field: "status" is skipped, an "error"
 * object is turned into a thrown ResponseException, and each entry of the "data" object becomes
 * one Suspension. Any field that is not recognised is skipped, so the reader stays positioned on
 * the next name.
 */
package wgn.api.request.parsers;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import wgn.api.request.exceptions.ResponseException;
import wgn.api.wotobject.encyclopedia.Suspension;

public class SuspensionParserUtils extends BasicParser {

    public static Map<Long, Suspension> parseSuspension(Reader in) throws IOException, ResponseException {
        JsonReader reader = new JsonReader(in);
        Map<Long, Suspension> suspensionCollection = new HashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String parameterName = reader.nextName();
            if (parameterName.equals("status")) {
                reader.skipValue();
            } else if (parameterName.equals("error") && nextTokenNotNull(reader)) {
                reader.beginObject();
                String message = null;
                // Code stays 0 and message stays null if the error object omits them. The
                // exception is thrown only after the whole error object is consumed, so fields
                // after "error" are never read and anything already parsed from "data" is
                // discarded.
                int code = 0;
                while (reader.hasNext()) {
                    String param = reader.nextName();
                    if (param.equals("message") && nextTokenNotNull(reader)) {
                        message = reader.nextString();
                    } else if (param.equals("code") && nextTokenNotNull(reader)) {
                        code = reader.nextInt();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                throw new ResponseException(code, message);
            } else if (parameterName.equals("data") && nextTokenNotNull(reader)) {
                reader.beginObject();
                while (reader.hasNext()) {
                    String idString = reader.nextName();
                    // Keys that convert to 0 are skipped along with their value, so id 0 never
                    // appears in the result.
                    long id = longFromString(idString);
                    if (id != 0 && nextTokenNotNull(reader)) {
                        Suspension module = new Suspension();
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String param = reader.nextName();
                            if (param.equals("module_id") && nextTokenNotNull(reader)) {
                                module.setModuleId(reader.nextLong());
                            } else if (param.equals("name_i18n") && nextTokenNotNull(reader)) {
                                module.setLocalizedName(reader.nextString());
                            } else if (param.equals("rotation_speed") && nextTokenNotNull(reader)) {
                                module.setTraverseSpeed(reader.nextInt());
                            } else if (param.equals("price_credit") && nextTokenNotNull(reader)) {
                                module.setPriceCredit(reader.nextInt());
                            } else if (param.equals("level") && nextTokenNotNull(reader)) {
                                module.setTier(reader.nextInt());
                            } else if (param.equals("max_load") && nextTokenNotNull(reader)) {
                                // max_load is the only field read as a double; the others go
                                // through nextInt or nextLong, which throw if the JSON number does
                                // not fit that type.
                                module.setLoadLimit(reader.nextDouble());
                            } else {
                                reader.skipValue();
                            }
                        }
                        reader.endObject();
                        suspensionCollection.put(id, module);
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The source Reader is closed by this method once the whole object has been read, so
        // callers should not reuse it.
        in.close();
        return suspensionCollection;
    }
}
