/*
 * Streams a JSON response through Gson's JsonReader into a map from module id to Turret, following
 * the same status/error/data walk as the suspension parser in this package. "status" is skipped,
 * and an "error" object ends parsing with a ResponseException. Each keyed entry under "data" fills
 * one Turret with view range, traverse speed, three armor values, price and tier.
 */
package wgn.api.request.parsers;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import wgn.api.request.exceptions.ResponseException;
import wgn.api.wotobject.encyclopedia.Turret;

public class TurretParserUtils extends BasicParser {

    public static Map<Long, Turret> parseTurret(Reader in) throws IOException, ResponseException {
        JsonReader reader = new JsonReader(in);
        Map<Long, Turret> turretCollection = new HashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String parameterName = reader.nextName();
            if (parameterName.equals("status")) {
                reader.skipValue();
            } else if (parameterName.equals("error") && nextTokenNotNull(reader)) {
                reader.beginObject();
                String message = null;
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
                // The exception is thrown after endObject, so the error object is fully consumed.
                // Code is 0 and message is null when those fields are missing or fail the null
                // check.
                throw new ResponseException(code, message);
            } else if (parameterName.equals("data") && nextTokenNotNull(reader)) {
                reader.beginObject();
                while (reader.hasNext()) {
                    String idString = reader.nextName();
                    // A key converting to 0 has its whole value skipped, which keeps the reader
                    // aligned on the next key.
                    long id = longFromString(idString);
                    if (id != 0 && nextTokenNotNull(reader)) {
                        Turret module = new Turret();
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String param = reader.nextName();
                            if (param.equals("module_id") && nextTokenNotNull(reader)) {
                                module.setModuleId(reader.nextLong());
                            } else if (param.equals("name_i18n") && nextTokenNotNull(reader)) {
                                module.setLocalizedName(reader.nextString());
                            } else if (param.equals("circular_vision_radius") && nextTokenNotNull(reader)) {
                                module.setViewRange(reader.nextInt());
                            } else if (param.equals("rotation_speed") && nextTokenNotNull(reader)) {
                                module.setTurretTraverse(reader.nextInt());
                            } else if (param.equals("armor_board") && nextTokenNotNull(reader)) {
                                module.setArmorBoard(reader.nextInt());
                            } else if (param.equals("armor_fedd") && nextTokenNotNull(reader)) {
                                module.setArmorFedd(reader.nextInt());
                            } else if (param.equals("armor_forehead") && nextTokenNotNull(reader)) {
                                module.setArmorForehead(reader.nextInt());
                            } else if (param.equals("price_credit") && nextTokenNotNull(reader)) {
                                module.setPriceCredit(reader.nextInt());
                            } else if (param.equals("level") && nextTokenNotNull(reader)) {
                                module.setTier(reader.nextInt());
                            } else {
                                reader.skipValue();
                            }
                        }
                        reader.endObject();
                        // A later key with the same id replaces the earlier Turret in the map.
                        turretCollection.put(id, module);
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
        // The Reader passed in is closed here after the top-level object ends, so the caller does
        // not need to close it when parsing succeeds.
        in.close();
        return turretCollection;
    }
}
