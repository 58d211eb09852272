/*
 * Parses a streamed engine module response into a map from module id to Engine, reading tokens
 * with Gson's JsonReader. The top-level loop skips "status" and unknown keys and throws
 * ResponseException on a non-null "error" object. It builds a new Engine from each non-null entry
 * under "data". No entry is rejected for its contents: every entry with a nonzero key and a
 * non-null object value is stored, even if all its fields are missing.
 */
package wgn.api.request.parsers;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import wgn.api.request.exceptions.ResponseException;
import wgn.api.wotobject.encyclopedia.Engine;

/**
 * Parser for processing response from the server and preparing data about engines.
 */

public class EngineParserUtils extends BasicParser {

    /**
     * The map key comes from the property name under "data", while the module_id inside the object
     * is stored on the Engine separately, and the two are never checked against each other. The
     * Reader is closed before a normal return, and an "error" key anywhere in the stream throws
     * and discards the map.
     */
    public static Map<Long, Engine> parseEngine(Reader in) throws IOException, ResponseException {
        JsonReader reader = new JsonReader(in);
        Map<Long, Engine> modulesList = new HashMap<Long, Engine>();
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (!nextName.equals("status")) {
                if (nextName.equals("error")) {
                    if (nextTokenNotNull(reader)) {
                        reader.beginObject();
                        String errorMessage = null;
                        // If message or code is absent or null, the exception carries a null
                        // message and code 0.
                        int code = 0;
                        while (reader.hasNext()) {
                            String innerName = reader.nextName();
                            if (innerName.equals("message")) {
                                if (nextTokenNotNull(reader)) {
                                    errorMessage = reader.nextString();
                                    continue;
                                }
                            }
                            if (innerName.equals("code")) {
                                if (nextTokenNotNull(reader)) {
                                    code = reader.nextInt();
                                    continue;
                                }
                            }
                            reader.skipValue();
                        }
                        reader.endObject();
                        throw new ResponseException(code, errorMessage);
                    }
                } else {
                    if (nextName.equals("data")) {
                        if (nextTokenNotNull(reader)) {
                            reader.beginObject();
                            while (reader.hasNext()) {
                                // Names that longFromString maps to 0, and null entry values,
                                // reach the skipValue below instead of creating an Engine.
                                long moduleId = longFromString(reader.nextName());
                                if (moduleId != 0) {
                                    if (nextTokenNotNull(reader)) {
                                        Engine module = new Engine();
                                        reader.beginObject();
                                        while (reader.hasNext()) {
                                            String innerName = reader.nextName();
                                            // Each name matches at most one branch of the else-if
                                            // chain. A matched name with a null value, or an
                                            // unknown name, drops out to skipValue, which consumes
                                            // the value and leaves that field unset.
                                            if (innerName.equals("module_id")) {
                                                if (nextTokenNotNull(reader)) {
                                                    module.setModuleId(reader.nextLong());
                                                    continue;
                                                }
                                            } else if (innerName.equals("name_i18n")) {
                                                if (nextTokenNotNull(reader)) {
                                                    module.setLocalizedName(reader.nextString());
                                                    continue;
                                                }
                                            } else if (innerName.equals("power")) {
                                                if (nextTokenNotNull(reader)) {
                                                    // Power, price and tier are read with nextInt, which
                                                    // throws on a fractional or non-numeric value.
                                                    module.setPower(reader.nextInt());
                                                    continue;
                                                }
                                            } else if (innerName.equals("price_credit")) {
                                                if (nextTokenNotNull(reader)) {
                                                    module.setPriceCredit(reader.nextInt());
                                                    continue;
                                                }
                                            } else if (innerName.equals("level")) {
                                                if (nextTokenNotNull(reader)) {
                                                    module.setTier(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            reader.skipValue();
                                        }
                                        reader.endObject();
                                        // A repeated id replaces the earlier Engine in the
                                        // HashMap.
                                        modulesList.put(moduleId, module);
                                        // The entry object is already consumed, so continue avoids
                                        // the skipValue, which would otherwise swallow the next
                                        // entry.
                                        continue;
                                    }
                                }
                                reader.skipValue();
                            }
                            reader.endObject();
                            // Skipping the trailing skipValue keeps the reader aligned on the next
                            // top-level key.
                            continue;
                        }
                    }
                }
            }
            reader.skipValue();
        }
        reader.endObject();
        // The caller's Reader is closed here, so it cannot be reused after parsing.
        in.close();
        return modulesList;
    }

}
