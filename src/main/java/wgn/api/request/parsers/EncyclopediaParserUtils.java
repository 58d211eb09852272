/*
 * Turns a streamed JSON vehicle encyclopedia response into a map from vehicle id to
 * EncyclopediaVehicle, reading token by token with Gson's JsonReader instead of building a tree.
 * The public method walks the top-level object in stream order. It throws ResponseException as
 * soon as it meets a non-null "error" object, and otherwise builds one vehicle per entry under
 * "data". Values that are unknown or not used are consumed with skipValue so the reader stays
 * aligned with the JSON structure. Module lists for turrets, engines, guns, radios and chassis go
 * through getModules, which needs the reader positioned at an array start; crew arrays are read
 * inline. The helpers nextTokenNotNull and longFromString are inherited from BasicParser.
 */
package wgn.api.request.parsers;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wgn.api.request.exceptions.ResponseException;
import wgn.api.wotobject.VehicleClass;
import wgn.api.wotobject.VehicleNation;
import wgn.api.wotobject.encyclopedia.CompatibleModule;
import wgn.api.wotobject.encyclopedia.CrewMember;
import wgn.api.wotobject.encyclopedia.CrewRole;
import wgn.api.wotobject.encyclopedia.EncyclopediaVehicle;

/**
 * Parser for processing response from the server and preparing data about vehicles.
 */

public class EncyclopediaParserUtils extends BasicParser {

    /**
     * Returns vehicles keyed by the numeric property names found under "data". Top-level keys
     * other than "error" and "data", including "status", fall through to the final skipValue.
     * Because keys are handled in the order they arrive, an "error" that follows "data" still
     * throws, and every vehicle already parsed is discarded. The Reader passed in is closed before
     * a normal return, so the caller gives up ownership of it. Malformed JSON, or a value of the
     * wrong kind for a nextInt, nextLong or nextBoolean call, makes JsonReader throw.
     */
    public static Map<Long, EncyclopediaVehicle> parseEncyclopediaVehicles(Reader in) throws IOException, ResponseException {
        JsonReader reader = new JsonReader(in);
        Map<Long, EncyclopediaVehicle> vehiclesList = new HashMap<Long, EncyclopediaVehicle>();
        // The response must be a JSON object; beginObject throws on anything else.
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (!nextName.equals("status")) {
                if (nextName.equals("error")) {
                    // A null "error" value is not treated as a failure: it falls through to
                    // skipValue, which consumes the null, and parsing goes on.
                    if (nextTokenNotNull(reader)) {
                        reader.beginObject();
                        String errorMessage = null;
                        // These defaults survive when message or code is absent or null, so an
                        // error object of {} throws ResponseException with code 0 and a null
                        // message.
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
                            // Unknown keys inside the error object are skipped so that endObject
                            // below finds the closing brace.
                            reader.skipValue();
                        }
                        // The error object is closed before throwing; the rest of the stream is
                        // left unread and no map is returned.
                        reader.endObject();
                        throw new ResponseException(code, errorMessage);
                    }
                } else {
                    if (nextName.equals("data")) {
                        // A null "data" value falls through to skipValue, leaving the returned map
                        // empty.
                        if (nextTokenNotNull(reader)) {
                            reader.beginObject();
                            while (reader.hasNext()) {
                                // The map key comes from the property name, not from the tank_id
                                // field inside the entry; the two are read separately and are
                                // never compared. Names that longFromString turns into 0 are
                                // skipped together with their value.
                                long tankId = longFromString(reader.nextName());
                                if (tankId != 0) {
                                    if (nextTokenNotNull(reader)) {
                                        // A new vehicle is built for each entry. It is put into
                                        // the map only if isValid is still true after the whole
                                        // object has been read.
                                        EncyclopediaVehicle vehicle = new EncyclopediaVehicle();
                                        // vehicles with a missing or unknown nation, type or tier are not added
                                        boolean isValid = true;
                                        reader.beginObject();
                                        while (reader.hasNext()) {
                                            String innerName = reader.nextName();
                                            // Each field test ends in continue only when a value
                                            // was read. A null value falls through to the shared
                                            // skipValue at the end of the loop, which consumes it;
                                            // nation, type and level consume their null themselves.
                                            if (innerName.equals("tank_id")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setVehicleId(reader.nextLong());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("image")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setImage(reader.nextString());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("small_image")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setSmallImage(reader.nextString());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("nation")) {
                                                if (nextTokenNotNull(reader)) {
                                                    VehicleNation nation = VehicleNation.from(reader.nextString());
                                                    if (nation == null) {
                                                        // Invalidity is only recorded here and the loop
                                                        // keeps reading, so the rest of the object is still
                                                        // consumed and endObject below matches.
                                                        isValid = false;
                                                    }
                                                    // The null nation is still set on the vehicle, but
                                                    // the entry is dropped at the end of the object
                                                    // because isValid is false.
                                                    vehicle.setNation(nation);
                                                    continue;
                                                } else {
                                                    isValid = false;
                                                    reader.nextNull();
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("type")) {
                                                if (nextTokenNotNull(reader)) {
                                                    // Same rule as nation: when VehicleClass.from gives
                                                    // null, the vehicle is marked invalid but parsing of
                                                    // its other fields continues.
                                                    VehicleClass vehicleClass = VehicleClass.from(reader.nextString());
                                                    if (vehicleClass == null) {
                                                        isValid = false;
                                                    }
                                                    vehicle.setVehicleClass(vehicleClass);
                                                    continue;
                                                } else {
                                                    isValid = false;
                                                    reader.nextNull();
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("level")) {
                                                if (nextTokenNotNull(reader)) {
                                                    Integer tier = reader.nextInt();
                                                    // Tiers from 0 through 10 inclusive are accepted.
                                                    // For example, a level of 10 or 0 keeps the vehicle,
                                                    // while 11 or -1 clears isValid.
                                                    if (tier == null || tier < 0 || tier > 10) {
                                                        isValid = false;
                                                    }
                                                    // An out-of-range tier is still stored; the vehicle
                                                    // is rejected only after its object has been fully
                                                    // consumed.
                                                    vehicle.setTier(tier);
                                                    continue;
                                                } else {
                                                    isValid = false;
                                                    reader.nextNull();
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("name_i18n")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setLocalizedName(reader.nextString());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("is_gift")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setIsGift(reader.nextBoolean());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("is_premium")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setPremium(reader.nextBoolean());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("price_xp")) {
                                                if (nextTokenNotNull(reader)) {
                                                    // Prices, ammo, hit points, damage, penetration and
                                                    // armour are read with nextInt, which throws on a
                                                    // fractional or non-numeric value.
                                                    vehicle.setPriceXp(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("price_credit")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setPriceCredit(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("price_gold")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setPriceGold(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("gun_max_ammo")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setAmmo(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("max_health")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setHitPoints(reader.nextInt());
                                                    continue;
                                                }
                                            }

                                            if (innerName.equals("gun_damage_min")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setMinDamage(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("gun_damage_max")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setMaxDamage(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("gun_piercing_power_min")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setMinPenetration(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("gun_piercing_power_max")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setMaxPenetration(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("gun_rate")) {
                                                if (nextTokenNotNull(reader)) {
                                                    // Rate of fire is read as a double, so a fractional
                                                    // value such as 7.5 is accepted here, whereas
                                                    // nextInt would throw on it.
                                                    vehicle.setRateOfFire(reader.nextDouble());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("turret_armor_board")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setTurretArmorBoard(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("turret_armor_fedd")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setTurretArmorFedd(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("turret_armor_forehead")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setTurretArmorForehead(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("vehicle_armor_board")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setHullArmorBoard(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("vehicle_armor_fedd")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setHullArmorFedd(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("vehicle_armor_forehead")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setHullArmorForehead(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("engine_power")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setEnginePower(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("speed_limit")) {
                                                if (nextTokenNotNull(reader)) {
                                                    // Speed limit and load limit are also read as
                                                    // doubles, unlike the integer traverse and range
                                                    // fields below.
                                                    vehicle.setSpeedLimit(reader.nextDouble());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("limit_weight")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setLoadLimit(reader.nextDouble());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("chassis_rotation_speed")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setTraverse(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("turret_rotation_speed")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setTurretTraverse(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("circular_vision_radius")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setViewRange(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("radio_distance")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setSignalRange(reader.nextInt());
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("turrets")) {
                                                if (nextTokenNotNull(reader)) {
                                                    // getModules consumes the whole array. A repeated
                                                    // key replaces the list set earlier; a null value
                                                    // leaves the list unset.
                                                    vehicle.setCompatibleTurrets(getModules(reader));
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("engines")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setCompatibleEngines(getModules(reader));
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("guns")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setCompatibleGuns(getModules(reader));
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("radios")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setCompatibleRadios(getModules(reader));
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("chassis")) {
                                                if (nextTokenNotNull(reader)) {
                                                    vehicle.setCompatibleSuspensions(getModules(reader));
                                                    continue;
                                                }
                                            }
                                            if (innerName.equals("crew")) {
                                                if (nextTokenNotNull(reader)) {
                                                    // A crew array is read in order into a new list. A
                                                    // null crew value instead falls through to skipValue
                                                    // and leaves the crew unset.
                                                    reader.beginArray();
                                                    ArrayList<CrewMember> crewMembers = new ArrayList<CrewMember>();
                                                    while (reader.hasNext()) {
                                                        // Null elements in the crew array are skipped rather
                                                        // than added.
                                                        if (nextTokenNotNull(reader)) {
                                                            reader.beginObject();
                                                            CrewMember crewMember = new CrewMember();
                                                            while (reader.hasNext()) {
                                                                // Only "role" is read from a crew entry; every other
                                                                // property is skipped.
                                                                if (reader.nextName().equals("role")) {
                                                                    if (nextTokenNotNull(reader)) {
                                                                        crewMember.setRole(CrewRole.from(reader.nextString()));
                                                                        continue;
                                                                    }
                                                                }
                                                                reader.skipValue();
                                                            }
                                                            reader.endObject();
                                                            // A crew entry whose role is absent or null, or for
                                                            // which CrewRole.from gives null, is dropped, so the
                                                            // crew list can be shorter than the JSON array.
                                                            if (crewMember.getRole() != null) {
                                                                crewMembers.add(crewMember);
                                                            }
                                                        } else {
                                                            reader.skipValue();
                                                        }
                                                    }
                                                    reader.endArray();
                                                    // An empty crew array yields an empty, non-null
                                                    // list.
                                                    vehicle.setCrew(crewMembers);
                                                    // continue is needed because the array is already
                                                    // consumed; falling through to skipValue would skip
                                                    // the next field instead.
                                                    continue;
                                                }
                                            }
                                            reader.skipValue();
                                        }
                                        reader.endObject();
                                        // A later entry with the same key replaces an earlier one
                                        // in the HashMap.
                                        if(isValid) vehiclesList.put(tankId, vehicle);
                                    } else {
                                        // A null vehicle value is consumed here, and no vehicle is
                                        // added for it.
                                        reader.skipValue();
                                    }
                                } else {
                                    reader.skipValue();
                                }
                            }
                            // The data object is fully consumed here, so continue bypasses the
                            // trailing skipValue, which would otherwise eat the next top-level
                            // key.
                            reader.endObject();
                            continue;
                        }
                    }
                }
            }
            reader.skipValue();
        }
        reader.endObject();
        // Closing happens only after the top-level endObject has succeeded.
        in.close();
        return vehiclesList;
    }

    /**
     * Reads an array of module objects into a list in array order, keeping only entries with a
     * positive module_id. For example, [{"module_id":5,"is_default":true}, {"is_default":false},
     * null, {"module_id":0}] yields a single module with id 5. The reader must be at the array
     * start; on return it is just past the array's end.
     */
    private static ArrayList<CompatibleModule> getModules(JsonReader reader) throws IOException {
        reader.beginArray();
        ArrayList<CompatibleModule> modulesList = new ArrayList<CompatibleModule>();
        while (reader.hasNext()) {
            // Null array elements are skipped without creating a module.
            if (nextTokenNotNull(reader)) {
                reader.beginObject();
                CompatibleModule module = new CompatibleModule();
                while (reader.hasNext()) {
                    String fieldName = reader.nextName();
                    if (fieldName.equals("is_default")) {
                        if (nextTokenNotNull(reader)) {
                            // is_default is optional; when it is absent or null the setter is
                            // never called.
                            module.setIsDefault(reader.nextBoolean());
                            continue;
                        }
                    }
                    if (fieldName.equals("module_id")) {
                        if (nextTokenNotNull(reader)) {
                            module.setModuleId(reader.nextLong());
                            continue;
                        }
                    }
                    // Any other module property, or a null is_default or module_id, is consumed
                    // here.
                    reader.skipValue();
                }
                reader.endObject();
                // module_id stays null until it is set, so the null test must come first;
                // otherwise the > 0 comparison would unbox a null and throw.
                if (module.getModuleId() != null && module.getModuleId() > 0) {
                    modulesList.add(module);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endArray();
        return modulesList;
    }


}
