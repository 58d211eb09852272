/*
 * Parses a streamed gun module response into a map from module id to Gun, reading tokens with
 * Gson's JsonReader. The top-level loop skips "status" and unknown keys, throws ResponseException
 * on a non-null "error" object, and builds a new Gun from each non-null entry under "data". Scalar
 * fields are set directly. "damage" and "piercing_power" are JSON arrays, each collected into a
 * list of longs in array order. No entry is rejected for its contents.
 */
package wgn.api.request.parsers;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wgn.api.request.exceptions.ResponseException;
import wgn.api.wotobject.encyclopedia.Gun;

/**
 * Parser for processing response from the server and preparing data about guns.
 */

public class GunParserUtils extends BasicParser {

    /**
     * Values are keyed by the property name under "data", not by the module_id inside each object.
     * The Reader is closed before a normal return, and an "error" key anywhere in the stream
     * throws and discards the map.
     */
    public static Map<Long, Gun> parseGun(Reader in) throws IOException, ResponseException {
        JsonReader reader = new JsonReader(in);
        Map<Long, Gun> modulesList = new HashMap<Long, Gun>();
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
                                // Names that longFromString turns into 0, and null entry values,
                                // reach the skipValue below and produce no Gun.
                                long moduleId = longFromString(reader.nextName());
                                if (moduleId != 0) {
                                    if (nextTokenNotNull(reader)) {
                                        Gun module = new Gun();
                                        reader.beginObject();
                                        while (reader.hasNext()) {
                                            String innerName = reader.nextName();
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
                                            } else if (innerName.equals("rate")) {
                                                if (nextTokenNotNull(reader)) {
                                                    // Rate of fire is read as a double, so a value such
                                                    // as 12.5 is accepted; price and tier use nextInt,
                                                    // which would throw on it.
                                                    module.setRateOfFire(reader.nextDouble());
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
                                            } else if (innerName.equals("damage")) {
                                                if (nextTokenNotNull(reader)) {
                                                    // Damage values are collected in order. Null
                                                    // elements are skipped, so [110, null, 150] yields
                                                    // [110, 150], and the list can be shorter than the
                                                    // array.
                                                    reader.beginArray();
                                                    ArrayList<Long> damage = new ArrayList<>();
                                                    while (reader.hasNext()) {
                                                        if (nextTokenNotNull(reader)) {
                                                            // nextLong throws on a fractional or non-numeric
                                                            // element, which aborts the whole parse.
                                                            damage.add(reader.nextLong());
                                                        } else {
                                                            reader.skipValue();
                                                        }
                                                    }
                                                    reader.endArray();
                                                    // An empty array gives an empty list. A null damage
                                                    // value instead falls out of the branch to skipValue
                                                    // and leaves damage unset.
                                                    module.setDamage(damage);
                                                    continue;
                                                }
                                            } else if (innerName.equals("piercing_power")) {
                                                if (nextTokenNotNull(reader)) {
                                                    // Penetration values follow the same rules as
                                                    // damage: array order is kept and null elements are
                                                    // dropped.
                                                    reader.beginArray();
                                                    ArrayList<Long> penetrations = new ArrayList<>();
                                                    while (reader.hasNext()) {
                                                        if (nextTokenNotNull(reader)) {
                                                            penetrations.add(reader.nextLong());
                                                        } else {
                                                            reader.skipValue();
                                                        }
                                                    }
                                                    reader.endArray();
                                                    // The setter receives the list even when it is
                                                    // empty; it is left unset only when piercing_power
                                                    // is null or absent.
                                                    module.setPiercingPower(penetrations);
                                                    continue;
                                                }
                                            }
                                            // Unknown names, and known names whose value is null,
                                            // are consumed here so that endObject below matches.
                                            reader.skipValue();
                                        }
                                        reader.endObject();
                                        // A repeated id replaces the earlier Gun in the HashMap.
                                        modulesList.put(moduleId, module);
                                        // The entry object is already consumed, so continue
                                        // bypasses the skipValue, which would otherwise swallow
                                        // the next entry.
                                        continue;
                                    }
                                }
                                reader.skipValue();
                            }
                            reader.endObject();
                            // The data object has been consumed, so the trailing skipValue is
                            // bypassed to stay aligned on the next top-level key.
                            continue;
                        }
                    }
                }
            }
            reader.skipValue();
        }
        reader.endObject();
        // The caller's Reader is closed here, after the top-level object has been fully read.
        in.close();
        return modulesList;
    }

}
