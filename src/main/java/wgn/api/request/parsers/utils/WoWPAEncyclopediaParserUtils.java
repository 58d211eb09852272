/*
 * Reads Wargaming warplane encyclopedia API responses into model objects: warplane listings, plain
 * id lists, tech trees, module configurations and specification figures. Each reader-based method
 * streams a root object with a Gson JsonReader, ignores "status", turns an "error" object into a
 * ResponseException and walks "data", whose keys are plane ids as strings. The nested loops all
 * follow one pattern: a recognised field whose value passes nextTokenNotNull is read, and anything
 * else is consumed with skipValue so that the reader stays aligned. parseFeatures and
 * isValidEncWarplane are shared helpers, and parseEncWarplane does the same job for an already
 * parsed org.json object.
 */
package wgn.api.request.parsers.utils;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.parsers.BasicParser;
import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;
import wgn.api.wotobject.encyclopedia.WarplaneModule;
import wgn.api.wotobject.encyclopedia.WarplaneModuleProperty;
import wgn.api.wotobject.encyclopedia.WarplaneModulePropertyType;
import wgn.api.wotobject.encyclopedia.WarplaneModuleType;
import wgn.api.wotobject.encyclopedia.WarplaneModulesConflict;
import wgn.api.wotobject.encyclopedia.WarplaneSlot;
import wgn.api.wotobject.encyclopedia.WarplaneSlotType;
import wgn.api.wotobject.encyclopedia.WarplaneTechTree;

/**
 * Holds only static methods; helpers such as nextTokenNotNull, longFromString and optInt are
 * inherited from BasicParser.
 */
public class WoWPAEncyclopediaParserUtils extends BasicParser {

    /**
     * Builds a map from plane id to warplane with the full field set, including prices and
     * features. It closes the given reader once the root object ends, so the caller must not reuse
     * it afterwards.
     */
    public static Map<Long, EncyclopediaWarplane> parseEncyclopediaWarplanes(Reader reader) throws IOException, ResponseException {
        JsonReader jsonReader;
        Map<Long, EncyclopediaWarplane> warplanes;

        jsonReader = new JsonReader(reader);
        warplanes = new HashMap<>();
        // The response root must be a JSON object, otherwise beginObject throws before any field
        // is read.
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            final String fieldName = jsonReader.nextName();

            // The status value is consumed and ignored; only the presence of "error" or "data"
            // decides the outcome.
            if (fieldName.equals("status")) {
                jsonReader.skipValue();
            } else if (fieldName.equals("error") && nextTokenNotNull(jsonReader)) {
                String message = null;
                // These defaults reach the exception when the error object lacks a field, so a
                // bare {} error gives code 0 and a null message.
                int code = 0;

                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    final String errorFieldName = jsonReader.nextName();

                    if (errorFieldName.equals("message") && nextTokenNotNull(jsonReader)) {
                        message = jsonReader.nextString();
                    } else if (errorFieldName.equals("code") && nextTokenNotNull(jsonReader)) {
                        code = jsonReader.nextInt();
                    } else {
                        jsonReader.skipValue();
                    }
                }

                jsonReader.endObject();
                // endObject runs first so that the object is fully consumed before leaving, but
                // the root object and the reader stay open on this path.
                throw new ResponseException(code, message);
            } else if (fieldName.equals("data") && nextTokenNotNull(jsonReader)) {
                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    // Stays 0 when the key cannot be turned into a number; the catch below
                    // swallows any failure, so a bad key skips one entry rather than ending the
                    // parse.
                    long warplaneId = 0L;

                    try {
                        warplaneId = longFromString(jsonReader.nextName());
                    } catch (Throwable ignore) {
                    }

                    // A zero id, from a failed or literal "0" key, or a null entry value, is
                    // skipped whole with skipValue so the next key can be read.
                    if (warplaneId != 0L && nextTokenNotNull(jsonReader)) {
                        EncyclopediaWarplane warplane;

                        warplane = new EncyclopediaWarplane();
                        // The key supplies the id first; a later "plane_id" field may replace it
                        // on the object, but the map key below always stays the key-derived id.
                        warplane.setWarplaneId(warplaneId);

                        jsonReader.beginObject();

                        while (jsonReader.hasNext()) {
                            final String warplaneFieldName = jsonReader.nextName();

                            // Every field branch needs both the name match and a non-null value; a
                            // null value falls through to skipValue, which consumes the JSON null.
                            if (warplaneFieldName.equals("plane_id") && nextTokenNotNull(jsonReader)) {
                                warplane.setWarplaneId(jsonReader.nextLong());
                            } else if (warplaneFieldName.equals("images") && nextTokenNotNull(jsonReader)) {
                                jsonReader.beginObject();

                                while (jsonReader.hasNext()) {
                                    final String imagesFieldName = jsonReader.nextName();

                                    if (imagesFieldName.equals("large") && nextTokenNotNull(jsonReader)) {
                                        warplane.setLargeImageUrl(jsonReader.nextString());
                                    } else {
                                        jsonReader.skipValue();
                                    }
                                }

                                jsonReader.endObject();
                            } else if (warplaneFieldName.equals("nation") && nextTokenNotNull(jsonReader)) {
                                // The nation and class strings are mapped through the enum
                                // helpers; whatever they return for an unknown name is stored as
                                // is and then judged by isValidEncWarplane.
                                warplane.setNation(WarplaneNation.from(jsonReader.nextString()));
                            } else if (warplaneFieldName.equals("type") && nextTokenNotNull(jsonReader)) {
                                warplane.setWarplaneClass(WarplaneClass.from(jsonReader.nextString()));
                            } else if (warplaneFieldName.equals("level") && nextTokenNotNull(jsonReader)) {
                                warplane.setLevel(jsonReader.nextInt());
                            } else if (warplaneFieldName.equals("name_i18n") && nextTokenNotNull(jsonReader)) {
                                warplane.setLocalizedName(jsonReader.nextString());
                            } else if (warplaneFieldName.equals("is_premium") && nextTokenNotNull(jsonReader)) {
                                warplane.setPremium(jsonReader.nextBoolean());
                            } else if (warplaneFieldName.equals("is_gift") && nextTokenNotNull(jsonReader)) {
                                warplane.setGift(jsonReader.nextBoolean());
                            } else if (warplaneFieldName.equals("price_gold") && nextTokenNotNull(jsonReader)) {
                                warplane.setPriceGold(jsonReader.nextInt());
                            } else if (warplaneFieldName.equals("price_credit") && nextTokenNotNull(jsonReader)) {
                                warplane.setPriceCredits(jsonReader.nextInt());
                            } else if (warplaneFieldName.equals("features") && nextTokenNotNull(jsonReader)) {
                                // Features become a name-to-double map; nested null values are
                                // left out of the map rather than stored.
                                warplane.setFeatures(parseFeatures(jsonReader));
                            } else {
                                jsonReader.skipValue();
                            }
                        }

                        // Closes the plane object so the next loop turn reads the following plane
                        // key.
                        jsonReader.endObject();

                        // Planes without class or nation, or with a level outside 1 to 10, are
                        // read fully but left out of the result.
                        if (isValidEncWarplane(warplane)) {
                            if (warplane.getFeatures() != null) {
                                // The price is added to features only when features were present.
                                // A gift gets null; a premium plane gets its gold price and any
                                // other plane its credit price, for example is_premium true with
                                // price_gold 1500 stores 1500.0, while is_premium false with
                                // price_credit 42000 stores 42000.0. A missing price of the chosen
                                // kind also gives null.
                                Double price = !warplane.isGift() ?
                                        warplane.isPremium() ?
                                                warplane.getPriceGold() == null ? null : warplane.getPriceGold().doubleValue() :
                                                warplane.getPriceCredits() == null ? null : warplane.getPriceCredits().doubleValue()
                                        : null;

                                // The entry is put even when the price is null, so "price" is
                                // always a key in a non-null features map.
                                warplane.getFeatures().put("price", price);
                            }

                            // A repeated key in "data" replaces the earlier warplane.
                            warplanes.put(warplaneId, warplane);
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                }

                jsonReader.endObject();
            } else {
                jsonReader.skipValue();
            }
        }

        jsonReader.endObject();
        // Reached only when no error object was met.
        reader.close();

        return warplanes;
    }

    /**
     * Same walk as parseEncyclopediaWarplanes but reads fewer fields: id, large image, nation,
     * class, level, name and premium flag. Gift, prices and features are skipped, so no "price"
     * entry is computed. The reader is closed at the end.
     */
    public static Map<Long, EncyclopediaWarplane> parseAllEncyclopediaWarplanes(Reader reader) throws IOException, ResponseException {
        JsonReader jsonReader;
        Map<Long, EncyclopediaWarplane> warplanes;

        jsonReader = new JsonReader(reader);
        warplanes = new HashMap<>();
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            final String fieldName = jsonReader.nextName();

            if (fieldName.equals("status")) {
                jsonReader.skipValue();
            } else if (fieldName.equals("error") && nextTokenNotNull(jsonReader)) {
                String message = null;
                int code = 0;

                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    final String errorFieldName = jsonReader.nextName();

                    if (errorFieldName.equals("message") && nextTokenNotNull(jsonReader)) {
                        message = jsonReader.nextString();
                    } else if (errorFieldName.equals("code") && nextTokenNotNull(jsonReader)) {
                        code = jsonReader.nextInt();
                    } else {
                        jsonReader.skipValue();
                    }
                }

                jsonReader.endObject();
                throw new ResponseException(code, message);
            } else if (fieldName.equals("data") && nextTokenNotNull(jsonReader)) {
                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    // Unlike parseEncyclopediaWarplanes, a failure in longFromString is not caught
                    // here and leaves the method.
                    long warplaneId = longFromString(jsonReader.nextName());

                    if (warplaneId != 0L && nextTokenNotNull(jsonReader)) {
                        EncyclopediaWarplane warplane;

                        warplane = new EncyclopediaWarplane();
                        warplane.setWarplaneId(warplaneId);

                        jsonReader.beginObject();

                        while (jsonReader.hasNext()) {
                            final String warplaneFieldName = jsonReader.nextName();

                            if (warplaneFieldName.equals("plane_id") && nextTokenNotNull(jsonReader)) {
                                warplane.setWarplaneId(jsonReader.nextLong());
                            } else if (warplaneFieldName.equals("images") && nextTokenNotNull(jsonReader)) {
                                jsonReader.beginObject();

                                while (jsonReader.hasNext()) {
                                    final String imagesFieldName = jsonReader.nextName();

                                    if (imagesFieldName.equals("large") && nextTokenNotNull(jsonReader)) {
                                        warplane.setLargeImageUrl(jsonReader.nextString());
                                    } else {
                                        jsonReader.skipValue();
                                    }
                                }

                                jsonReader.endObject();
                            } else if (warplaneFieldName.equals("nation") && nextTokenNotNull(jsonReader)) {
                                warplane.setNation(WarplaneNation.from(jsonReader.nextString()));
                            } else if (warplaneFieldName.equals("type") && nextTokenNotNull(jsonReader)) {
                                warplane.setWarplaneClass(WarplaneClass.from(jsonReader.nextString()));
                            } else if (warplaneFieldName.equals("level") && nextTokenNotNull(jsonReader)) {
                                warplane.setLevel(jsonReader.nextInt());
                            } else if (warplaneFieldName.equals("name_i18n") && nextTokenNotNull(jsonReader)) {
                                warplane.setLocalizedName(jsonReader.nextString());
                            } else if (warplaneFieldName.equals("is_premium") && nextTokenNotNull(jsonReader)) {
                                warplane.setPremium(jsonReader.nextBoolean());
                            } else {
                                jsonReader.skipValue();
                            }
                        }

                        jsonReader.endObject();

                        if (isValidEncWarplane(warplane)) {
                            // Only planes passing the class, nation and level check are kept,
                            // keyed by the "data" key.
                            warplanes.put(warplaneId, warplane);
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                }

                jsonReader.endObject();
            } else {
                jsonReader.skipValue();
            }
        }

        jsonReader.endObject();
        reader.close();

        return warplanes;
    }

    /**
     * Collects plane ids in the order they appear in "data"; nothing is validated beyond a
     * non-zero key, and duplicates are kept. The reader is closed at the end.
     */
    public static List<Long> parseEncyclopediaWarplanesIds(Reader reader) throws IOException, ResponseException {
        JsonReader jsonReader;
        List<Long> ids;

        jsonReader = new JsonReader(reader);
        ids = new ArrayList<>();
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            final String fieldName = jsonReader.nextName();

            if (fieldName.equals("status")) {
                jsonReader.skipValue();
            } else if (fieldName.equals("error") && nextTokenNotNull(jsonReader)) {
                String message = null;
                int code = 0;

                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    final String errorFieldName = jsonReader.nextName();

                    if (errorFieldName.equals("message") && nextTokenNotNull(jsonReader)) {
                        message = jsonReader.nextString();
                    } else if (errorFieldName.equals("code") && nextTokenNotNull(jsonReader)) {
                        code = jsonReader.nextInt();
                    } else {
                        jsonReader.skipValue();
                    }
                }

                jsonReader.endObject();
                throw new ResponseException(code, message);
            } else if (fieldName.equals("data") && nextTokenNotNull(jsonReader)) {
                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    // A failure in longFromString propagates from this method.
                    long warplaneId = longFromString(jsonReader.nextName());

                    if (warplaneId != 0L && nextTokenNotNull(jsonReader)) {
                        jsonReader.beginObject();

                        while (jsonReader.hasNext()) {
                            final String warplaneFieldName = jsonReader.nextName();

                            if (warplaneFieldName.equals("plane_id") && nextTokenNotNull(jsonReader)) {
                                // A non-null "plane_id" inside the entry replaces the key-derived
                                // id, so the list holds the body's id when it is present.
                                warplaneId = jsonReader.nextLong();
                            } else {
                                jsonReader.skipValue();
                            }
                        }

                        jsonReader.endObject();

                        // Added after the object closes, so a "plane_id" anywhere in the object is
                        // already applied.
                        ids.add(warplaneId);
                    } else {
                        jsonReader.skipValue();
                    }
                }

                jsonReader.endObject();
            } else {
                jsonReader.skipValue();
            }
        }

        jsonReader.endObject();
        reader.close();

        return ids;
    }

    /**
     * Returns null for a null input and for a plane failing isValidEncWarplane; otherwise a
     * warplane holding nation, class, level, name and large image, with no id set.
     */
    public static EncyclopediaWarplane parseEncWarplane(JSONObject jsonObject) throws JSONException {
        EncyclopediaWarplane warplane = null;

        if (jsonObject != null) {
            final EncyclopediaWarplane parsedWarplane;
            final JSONObject images;

            parsedWarplane = new EncyclopediaWarplane();
            // org.json getString throws JSONException when "nation" or "type" is missing, so those
            // two fields are required while the rest use lenient opt reads.
            parsedWarplane.setNation(WarplaneNation.from(jsonObject.getString("nation")));
            parsedWarplane.setWarplaneClass(WarplaneClass.from(jsonObject.getString("type")));
            // optInt comes from BasicParser; the level it returns is what isValidEncWarplane later
            // checks against 1 to 10.
            parsedWarplane.setLevel(optInt(jsonObject, "level"));
            // org.json optString yields an empty string, not null, when "name_i18n" is missing,
            // and the same holds for "large" below.
            parsedWarplane.setLocalizedName(jsonObject.optString("name_i18n"));
            images = jsonObject.optJSONObject("images");

            if (images != null) {
                parsedWarplane.setLargeImageUrl(images.optString("large"));
            }

            // The local copy is handed out only once it passes validation; otherwise the method
            // returns null.
            if (isValidEncWarplane(parsedWarplane)) {
                warplane = parsedWarplane;
            }
        }

        return warplane;
    }

    /**
     * Fills one WarplaneTechTree from "data", where each plane id maps to an array of slot objects
     * and each slot carries a module array. Module conflicts are gathered on the tree, and slots
     * are grouped by type. The reader is closed at the end.
     */
    public static WarplaneTechTree parseWarplanesTechTree(Reader reader) throws IOException, ResponseException {
        JsonReader jsonReader;
        WarplaneTechTree techTree;

        jsonReader = new JsonReader(reader);
        // One tree serves the whole response, so with several planes in "data" the id and slots of
        // the last non-null entry win, while conflicts from all planes build up in the same
        // collection.
        techTree = new WarplaneTechTree();
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            final String fieldName = jsonReader.nextName();

            if (fieldName.equals("status")) {
                jsonReader.skipValue();
            } else if (fieldName.equals("error") && nextTokenNotNull(jsonReader)) {
                String message = null;
                int code = 0;

                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    final String errorFieldName = jsonReader.nextName();

                    if (errorFieldName.equals("message") && nextTokenNotNull(jsonReader)) {
                        message = jsonReader.nextString();
                    } else if (errorFieldName.equals("code") && nextTokenNotNull(jsonReader)) {
                        code = jsonReader.nextInt();
                    } else {
                        jsonReader.skipValue();
                    }
                }

                jsonReader.endObject();
                throw new ResponseException(code, message);
            } else if (fieldName.equals("data") && nextTokenNotNull(jsonReader)) {
                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    long warplaneId = longFromString(jsonReader.nextName());
                    // Created for each plane, so slots never mix between planes.
                    Map<WarplaneSlotType, WarplaneSlot> slots = new HashMap<>();

                    if (warplaneId != 0L && nextTokenNotNull(jsonReader)) {
                        // Set before the slots are read, so the id is recorded even when the slot
                        // array is empty.
                        techTree.setWarplaneId(warplaneId);

                        // A plane's value must be an array of slots here, unlike the object values
                        // in the other methods.
                        jsonReader.beginArray();

                        while (jsonReader.hasNext()) {
                            // Each array element gets a fresh slot; slotModules holds the modules
                            // of this element only.
                            WarplaneSlot slot = new WarplaneSlot();
                            List<WarplaneModule> slotModules = new ArrayList<>();

                            jsonReader.beginObject();

                            while (jsonReader.hasNext()) {
                                final String slotFieldName = jsonReader.nextName();

                                if (slotFieldName.equals("slot_name") && nextTokenNotNull(jsonReader)) {
                                    slot.setType(WarplaneSlotType.from(jsonReader.nextString()));
                                } else if (slotFieldName.equals("slot_name_i18n") && nextTokenNotNull(jsonReader)) {
                                    slot.setLocalizedName(jsonReader.nextString());
                                } else if (slotFieldName.equals("modules") && nextTokenNotNull(jsonReader)) {
                                    jsonReader.beginArray();

                                    while (jsonReader.hasNext()) {
                                        WarplaneModule module = new WarplaneModule();
                                        // Stays null until the conflicts array has at least one
                                        // entry, so an empty array adds no pairs.
                                        List<String> conflicts = null;

                                        jsonReader.beginObject();

                                        while (jsonReader.hasNext()) {
                                            final String moduleFieldName = jsonReader.nextName();

                                            if (moduleFieldName.equals("module_id") && nextTokenNotNull(jsonReader)) {
                                                module.setModuleId(jsonReader.nextInt());
                                            } else if (moduleFieldName.equals("bind_id") && nextTokenNotNull(jsonReader)) {
                                                module.setBindId(jsonReader.nextInt());
                                            } else if (moduleFieldName.equals("count") && nextTokenNotNull(jsonReader)) {
                                                module.setCount(jsonReader.nextInt());
                                            } else if (moduleFieldName.equals("name") && nextTokenNotNull(jsonReader)) {
                                                module.setName(jsonReader.nextString());
                                            } else if (moduleFieldName.equals("parent") && nextTokenNotNull(jsonReader)) {
                                                module.setParentName(jsonReader.nextString());
                                            } else if (moduleFieldName.equals("is_default") && nextTokenNotNull(jsonReader)) {
                                                module.setDefault(jsonReader.nextBoolean());
                                            } else if (moduleFieldName.equals("conflicts") && nextTokenNotNull(jsonReader)) {
                                                jsonReader.beginArray();

                                                while (jsonReader.hasNext()) {
                                                    // The list is created lazily on the first conflict
                                                    // name.
                                                    if (conflicts == null) {
                                                        conflicts = new ArrayList<>();
                                                    }

                                                    // Each conflict entry must be a string, or
                                                    // nextString throws.
                                                    conflicts.add(jsonReader.nextString());
                                                }

                                                jsonReader.endArray();
                                            } else {
                                                jsonReader.skipValue();
                                            }
                                        }

                                        jsonReader.endObject();

                                        // The module is kept even if it had no id or name.
                                        slotModules.add(module);

                                        // Pairs are built after the module object closes, so a
                                        // "name" field listed after "conflicts" is still used. For
                                        // a module named A with conflicts [B, C], two pairs are
                                        // added: (A, B) and (A, C).
                                        if (conflicts != null) {
                                            for (String conflictName : conflicts) {
                                                // Relies on getConflicts returning a collection that
                                                // accepts additions.
                                                techTree.getConflicts().add(new WarplaneModulesConflict(module.getName(), conflictName));
                                            }
                                        }
                                    }

                                    jsonReader.endArray();
                                } else {
                                    jsonReader.skipValue();
                                }
                            }

                            jsonReader.endObject();

                            // Slots of the same type merge: for two slot elements both of type
                            // engine, the first is stored and the second only adds its module list
                            // to it, so the second element's localized name is dropped.
                            WarplaneSlot existingSlot = slots.get(slot.getType());

                            if (existingSlot == null) {
                                existingSlot = slot;
                            }

                            // Slot modules form a list of lists; each slot element in the JSON
                            // adds one inner list, in array order.
                            existingSlot.getModules().add(slotModules);

                            // A slot with no known type still receives its modules, but it is
                            // never stored in the map, so those modules do not reach the tree.
                            if (existingSlot.getType() != null) {
                                slots.put(existingSlot.getType(), existingSlot);
                            }
                        }

                        jsonReader.endArray();

                        // Replaces any slots set for an earlier plane in the same response.
                        techTree.setSlots(slots);
                    } else {
                        jsonReader.skipValue();
                    }
                }

                jsonReader.endObject();
            } else {
                jsonReader.skipValue();
            }
        }

        jsonReader.endObject();
        reader.close();

        return techTree;
    }

    /**
     * Maps each plane id to its modules keyed by module id. Each plane entry is an object whose
     * keys name module types and whose values are arrays of module objects. Fields outside the
     * fixed ones are matched against module property types. The reader is closed at the end.
     */
    public static Map<Long, Map<Integer, WarplaneModule>> parseWarplanesConfigurations(Reader reader) throws IOException, ResponseException {
        JsonReader jsonReader;
        Map<Long, Map<Integer, WarplaneModule>> configurations;

        jsonReader = new JsonReader(reader);
        configurations = new HashMap<>();
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            final String fieldName = jsonReader.nextName();

            if (fieldName.equals("status")) {
                jsonReader.skipValue();
            } else if (fieldName.equals("error") && nextTokenNotNull(jsonReader)) {
                String message = null;
                int code = 0;

                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    final String errorFieldName = jsonReader.nextName();

                    if (errorFieldName.equals("message") && nextTokenNotNull(jsonReader)) {
                        message = jsonReader.nextString();
                    } else if (errorFieldName.equals("code") && nextTokenNotNull(jsonReader)) {
                        code = jsonReader.nextInt();
                    } else {
                        jsonReader.skipValue();
                    }
                }

                jsonReader.endObject();
                throw new ResponseException(code, message);
            } else if (fieldName.equals("data") && nextTokenNotNull(jsonReader)) {
                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    long warplaneId = longFromString(jsonReader.nextName());
                    // One map spans every module type of the plane, so modules of different types
                    // share a single id key space.
                    Map<Integer, WarplaneModule> modules = new HashMap<>();

                    if (warplaneId != 0L && nextTokenNotNull(jsonReader)) {
                        jsonReader.beginObject();

                        while (jsonReader.hasNext()) {
                            // The key of each field in the plane object names a module type;
                            // WarplaneModuleType.from maps it to the enum.
                            final WarplaneModuleType moduleType = WarplaneModuleType.from(jsonReader.nextName());
                            // Each module type names its own id field, so the id is read from a
                            // different key per type.
                            final String moduleIdKey = moduleType != null ? moduleType.getModuleIdKey() : null;

                            // A field that does not map to a known module type is skipped below as
                            // one value.
                            if (moduleType != null) {
                                jsonReader.beginArray();

                                while (jsonReader.hasNext()) {
                                    jsonReader.beginObject();

                                    WarplaneModule module = new WarplaneModule();
                                    Map<WarplaneModulePropertyType, WarplaneModuleProperty> properties = new HashMap<>();
                                    // The type comes from the enclosing field name, not from the
                                    // module object.
                                    module.setType(moduleType);

                                    while (jsonReader.hasNext()) {
                                        final String moduleFieldName = jsonReader.nextName();

                                        // moduleIdKey is not null here, since this branch runs
                                        // only when moduleType is known.
                                        if (moduleIdKey.equals(moduleFieldName) && nextTokenNotNull(jsonReader)) {
                                            module.setModuleId(jsonReader.nextInt());
                                        } else if (moduleFieldName.equals("level") && nextTokenNotNull(jsonReader)) {
                                            module.setLevel(jsonReader.nextInt());
                                        } else if (moduleFieldName.equals("image") && nextTokenNotNull(jsonReader)) {
                                            module.setImageUrl(jsonReader.nextString());
                                        } else if (moduleFieldName.equals("name_i18n") && nextTokenNotNull(jsonReader)) {
                                            module.setLocalizedName(jsonReader.nextString());
                                        } else {
                                            // Any other field that names a known property type
                                            // becomes a typed property; unknown fields are
                                            // skipped.
                                            final WarplaneModulePropertyType propertyType = WarplaneModulePropertyType.from(moduleFieldName);

                                            if (propertyType != null) {
                                                WarplaneModuleProperty property = new WarplaneModuleProperty();
                                                Object value = null;

                                                property.setType(propertyType);

                                                // The property's value type decides whether an int,
                                                // a string or a double is read.
                                                if (nextTokenNotNull(jsonReader)) {
                                                    switch (propertyType.getValueType()) {
                                                        case INT:
                                                            value = jsonReader.nextInt();
                                                            break;
                                                        case STRING:
                                                            value = jsonReader.nextString();
                                                            break;
                                                        case DOUBLE:
                                                            value = jsonReader.nextDouble();
                                                            break;
                                                    }
                                                } else {
                                                    // A null JSON value is consumed, and the property is
                                                    // still recorded with a null value.
                                                    jsonReader.skipValue();
                                                }

                                                // Runs for both the null and the non-null path, so
                                                // every recognised property key ends up in the map.
                                                property.setValue(value);

                                                properties.put(propertyType, property);
                                            } else {
                                                jsonReader.skipValue();
                                            }
                                        }
                                    }

                                    jsonReader.endObject();

                                    module.setProperties(properties);

                                    // A later module with the same id replaces the earlier one in
                                    // this plane's map.
                                    modules.put(module.getModuleId(), module);
                                }

                                jsonReader.endArray();
                            } else {
                                // Consumes the whole value of an unrecognised type key so the next
                                // key can be read.
                                jsonReader.skipValue();
                            }
                        }

                        jsonReader.endObject();

                        // The map is stored even when the plane object held no known module types.
                        configurations.put(warplaneId, modules);
                    } else {
                        jsonReader.skipValue();
                    }
                }

                jsonReader.endObject();
            } else {
                jsonReader.skipValue();
            }
        }

        jsonReader.endObject();
        reader.close();

        return configurations;
    }

    /**
     * Merges the "specification" objects of all entries in "data" into one name-to-double map, so
     * with several planes a later plane's value for the same name overwrites the earlier one.
     */
    public static Map<String, Double> parseWarplaneSpecification(Reader reader) throws IOException, ResponseException {
        JsonReader jsonReader;
        Map<String, Double> specification;

        jsonReader = new JsonReader(reader);
        specification = new HashMap<>();
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            final String fieldName = jsonReader.nextName();

            if (fieldName.equals("status")) {
                jsonReader.skipValue();
            } else if (fieldName.equals("error") && nextTokenNotNull(jsonReader)) {
                String message = null;
                int code = 0;

                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    final String errorFieldName = jsonReader.nextName();

                    if (errorFieldName.equals("message") && nextTokenNotNull(jsonReader)) {
                        message = jsonReader.nextString();
                    } else if (errorFieldName.equals("code") && nextTokenNotNull(jsonReader)) {
                        code = jsonReader.nextInt();
                    } else {
                        jsonReader.skipValue();
                    }
                }

                jsonReader.endObject();
                throw new ResponseException(code, message);
            } else if (fieldName.equals("data") && nextTokenNotNull(jsonReader)) {
                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    // The entry key is read only to advance the reader; it plays no part in the
                    // result. A null entry, such as an unknown plane id, is skipped.
                    jsonReader.nextName();
                    if (!nextTokenNotNull(jsonReader)) {
                        jsonReader.skipValue();
                        continue;
                    }
                    jsonReader.beginObject();

                    while (jsonReader.hasNext()) {
                        final String warplaneFieldName = jsonReader.nextName();

                        if ("specification".equals(warplaneFieldName) && nextTokenNotNull(jsonReader)) {
                            // Only non-null specification values are copied; fields absent here
                            // are simply missing from the map.
                            specification.putAll(parseFeatures(jsonReader));
                        } else {
                            jsonReader.skipValue();
                        }
                    }

                    jsonReader.endObject();
                }

                jsonReader.endObject();
            } else {
                jsonReader.skipValue();
            }
        }

        // Unlike the other reader-based methods, this one does not close the reader at the end.
        jsonReader.endObject();

        return specification;
    }

    /**
     * Reads one JSON object of numeric values into a map, starting at the object's opening brace
     * and ending after its closing brace. For example {"speed": 520, "hp": null} gives {"speed":
     * 520.0}, because null values are skipped rather than stored. A non-numeric value makes
     * nextDouble throw.
     */
    private static Map<String, Double> parseFeatures(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();

        final Map<String, Double> features;

        features = new HashMap<>();

        while (jsonReader.hasNext()) {
            final String featureName = jsonReader.nextName();

            // A null value is consumed with skipValue, so the map has no key for that name.
            if (nextTokenNotNull(jsonReader)) {
                features.put(featureName, jsonReader.nextDouble());
            } else {
                jsonReader.skipValue();
            }
        }

        jsonReader.endObject();
        return features;
    }

    /**
     * A warplane counts as valid only when class and nation are set and the level lies from 1 to
     * 10.
     */
    private static boolean isValidEncWarplane(EncyclopediaWarplane warplane) {
        final Integer level;

        level = warplane.getLevel();

        // For example, level 10 passes and levels 0 and 11 fail, as does a plane with a level of 5
        // but no nation.
        return warplane.getWarplaneClass() != null &&
                warplane.getNation() != null && level > 0 && level <= 10;
    }

}
