/*
 * Converts player-related API responses into model objects. Most methods read org.json trees for
 * profiles, accounts, statistics, ratings, rating types, achievements and per-vehicle stats, while
 * parseVehicles streams a whole response envelope through a Gson JsonReader. The methods are
 * static and keep no state, and scalar fields go through the opt helpers inherited from
 * BasicParser. parsePlayer hands its statistics block to parsePlayerStatistic, which sends each
 * sub-block to parseStatistic. parseRatingTypes builds the RatingsType objects whose rank fields
 * then decide which containers parseAccountRatings fills through parseRatingContainer.
 */
package wgn.api.request.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.request.exceptions.ResponseException;
import wgn.api.wotobject.Account;
import wgn.api.wotobject.AccountRatings;
import wgn.api.wotobject.Achievement;
import wgn.api.wotobject.AchievementCollection;
import wgn.api.wotobject.Player;
import wgn.api.wotobject.PlayerStatistic;
import wgn.api.wotobject.PlayerVehicleStats;
import wgn.api.wotobject.Rating;
import wgn.api.wotobject.RatingCollection;
import wgn.api.wotobject.RatingContainer;
import wgn.api.wotobject.RatingsType;
import wgn.api.wotobject.RatingsType.RankField;
import wgn.api.wotobject.Statistic;
import wgn.api.wotobject.Vehicle;
import wgn.api.wotobject.Vehicle.MasteryBadge;
import wgn.api.wotobject.VehicleStatistic;

/**
 * Parser for player profile responses
 */
public class PlayerParserUtils extends BasicParser {

    /**
     * Parse player
     *
     * @param json json for parsing
     * @return player
     */
    public static Player parsePlayer(JSONObject json) {
        // Stays null when the input is null, so a caller can pass an optJSONObject result straight
        // in and get null back instead of an empty player.
        Player player = null;
        if (json != null) {
            player = new Player();
            // The null fallback leaves the nickname null, not defaulted, when the key is missing.
            player.setNickname(json.optString("nickname", null));
            // A missing or non-object "statistics" value reaches parsePlayerStatistic as null,
            // which leaves the player's statistic null.
            player.setStatistic(parsePlayerStatistic(json.optJSONObject("statistics")));
        }
        return player;
    }

    /**
     * Parse account
     *
     * @param json json for parsing
     * @return account
     */
    public static Account parseAccount(JSONObject json) {
        // Null input gives a null account rather than one with default fields.
        Account account = null;
        if (json != null) {
            account = new Account();
            account.setAccountType(json.optString("account_type", null));
            account.setGold(optInt(json, "gold"));
            account.setFreeXp(optInt(json, "free_xp"));
            account.setIsPremium(optBoolean(json, "is_premium"));
            account.setCredits(optInt(json, "credits"));
            account.setPremiumExpiresAt(optLong(json, "premium_expires_at"));
            // isNull is true both for an absent key and for a JSON null, so only a present,
            // non-null ban_info marks the account banned. Its contents are never read; ban_time
            // comes from the top-level object instead.
            if (json.isNull("ban_info") == false) {
                account.setIsBan(true);
                account.setBanTime(optLong(json, "ban_time"));
            } else {
                account.setIsBan(false);
            }
            // Friends are set only when the array is present, so an absent list leaves the setter
            // uncalled rather than storing an empty list.
            JSONArray jsonFriends = json.optJSONArray("friends");
            if (jsonFriends != null) {
                ArrayList<Long> friends = new ArrayList<Long>();
                for (int i = 0; i < jsonFriends.length(); i++) {
                    // optLong on an array yields 0 for an element that is not a number, so such
                    // entries become id 0 instead of being dropped.
                    friends.add(jsonFriends.optLong(i));
                }
                account.setFriends(friends);
            }
        }
        return account;
    }

    /**
     * Parse statistic
     *
     * @param json json for parsing
     * @return statistic or null
     */
    public static PlayerStatistic parsePlayerStatistic(JSONObject json) {
        // The clan, company and all sub-blocks are parsed independently. A missing block leaves
        // its setter uncalled, so a response holding only "all" fills only the summary statistic.
        PlayerStatistic stat = null;
        if (json != null) {
            stat = new PlayerStatistic();
            stat.setMaxXp(optInt(json, "max_xp"));
            JSONObject jClanStat = json.optJSONObject("clan");
            if (jClanStat != null) {
                Statistic clanStat = parseStatistic(jClanStat);
                stat.setClanStatistic(clanStat);
            }
            JSONObject jCompStat = json.optJSONObject("company");
            if (jCompStat != null) {
                Statistic compStat = parseStatistic(jCompStat);
                stat.setCompanyStatistic(compStat);
            }
            JSONObject jAllStat = json.optJSONObject("all");
            if (jAllStat != null) {
                Statistic allStat = parseStatistic(jAllStat);
                stat.setSummaryStatistic(allStat);
            }
        }
        return stat;
    }

    /**
     * Parse statistic
     *
     * @param json json represent class
     * @return statistic
     */
    private static Statistic parseStatistic(JSONObject json) {
        // Callers check json for null before calling this. Counters are read as int, while xp,
        // hits, damage, shots and hits_percents are read as long.
        Statistic statistic = new Statistic();
        statistic.setXp(optLong(json, "xp"));
        statistic.setBattles(optInt(json, "battles"));
        statistic.setWins(optInt(json, "wins"));
        statistic.setLosses(optInt(json, "losses"));
        statistic.setSurvivedBattles(optInt(json, "survived_battles"));
        statistic.setFrags(optInt(json, "frags"));
        statistic.setSpotted(optInt(json, "spotted"));
        statistic.setHits(optLong(json, "hits"));
        statistic.setBattleAvgXp(optInt(json, "battle_avg_xp"));
        statistic.setDraws(optInt(json, "draws"));
        statistic.setDamageDealt(optLong(json, "damage_dealt"));
        statistic.setHitsPercents(optLong(json, "hits_percents"));
        statistic.setDamageReceived(optLong(json, "damage_received"));
        statistic.setCapturePoints(optInt(json, "capture_points"));
        statistic.setShots(optLong(json, "shots"));
        statistic.setDroppedCapturePoints(optInt(json, "dropped_capture_points"));
        return statistic;
    }

    /**
     * Builds the rank, rank delta and value of one rank field; parseAccountRatings calls it once
     * for each field present in the response.
     */
    private static RatingContainer parseRatingContainer(JSONObject json) {
        RatingContainer container = new RatingContainer();
        container.setRank(optInt(json, "rank"));
        container.setRankDelta(optInt(json, "rank_delta"));
        container.setValue(optFloat(json, "value"));
        return container;
    }

    /**
     * Parse player ratings
     *
     * @param json json for parsing
     * @return rating collection
     */
    public static RatingCollection parseRatings(JSONObject json) {
        // Null input gives a null collection; RatingParser relies on this to skip accounts with no
        // ratings block.
        RatingCollection ratings = null;
        if (json != null) {
            ratings = new RatingCollection();
            // Every top-level key is taken as a rating name and its object as a value/place pair.
            // The order of addition is whatever json.keys() yields.
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                JSONObject object = json.optJSONObject(key);
                Long value = optLong(object, "value");
                Long place = optLong(object, "place");
                ratings.addRating(key, new Rating(value, place));
            }
        }
        return ratings;
    }

    /**
     * Parse rating types
     *
     * @param json the source data
     * @return list of ratings type objects
     */
    public static List<RatingsType> parseRatingTypes(JSONObject json) {
        // Unlike most methods here, json must not be null, since it is dereferenced for each
        // period. Periods are visited in RatingsPeriod declaration order, so the list keeps that
        // order and simply lacks periods absent from the response.
        List<RatingsType> ratingsTypes = new ArrayList<RatingsType>();
        for (RatingsType.RatingsPeriod ratingsPeriod : RatingsType.RatingsPeriod.values()) {
            JSONObject jType = json.optJSONObject(ratingsPeriod.getJsonKey());
            if (jType != null) {
                RatingsType type = new RatingsType();
                type.setPeriod(ratingsPeriod);
                // threshold is set only when the key exists, leaving the RatingsType default
                // otherwise. has() is also true for a JSON null, in which case optInt gives 0.
                if (jType.has("threshold") == true) {
                    type.setThreshold(jType.optInt("threshold"));
                }
                JSONArray jRankFields = jType.optJSONArray("rank_fields");
                if (jRankFields != null) {
                    ArrayList<RankField> rankFields = new ArrayList<RatingsType.RankField>();
                    for (int i = 0; i < jRankFields.length(); i++) {
                        String key = jRankFields.optString(i);
                        // Names that fromRankJsonKey does not map come back null and are dropped.
                        // For example, three names with one unrecognised yield a two-element list.
                        RankField rankField = RatingsType.RankField.fromRankJsonKey(key);
                        if (rankField != null) {
                            rankFields.add(rankField);
                        }
                    }
                    // An empty array still sets an empty list; only an absent rank_fields leaves
                    // the setter uncalled.
                    type.setRankFields(rankFields);
                }
                ratingsTypes.add(type);
            }
        }
        return ratingsTypes;
    }

    /**
     * Parse account ratings depending on forced rating type
     *
     * @param json the source data
     * @param ratingsType ratings type for parse
     * @return account ratings
     */

    public static AccountRatings parseAccountRatings(JSONObject json, RatingsType ratingsType) throws JSONException {

        // ratingsType and its rank-field list must be non-null, because the list drives the loop
        // even when json is null.
        AccountRatings ratings = new AccountRatings();

        Map<String, RatingContainer> containers = new HashMap<String, RatingContainer>();
        List<RankField> rankFields = ratingsType.getRankFields();
        for (RankField rankField : rankFields) {
            JSONObject container = null;
            if (json != null) {
                // With null json, container stays null and every rank field falls through to the
                // default container.
                container = json.optJSONObject(rankField.getJsonKey());
            }
            if (container != null) {
                containers.put(rankField.getJsonKey(), parseRatingContainer(container));
            } else {
                // Each rank field of the type gets a map entry, whether or not the response
                // carries it. A default RatingContainer fills each missing one.
                containers.put(rankField.getJsonKey(), new RatingContainer());
            }

        }
        ratings.setRatingContainers(containers);
        // With null json, the containers map is still filled, but account id and battles_to_play
        // keep their AccountRatings defaults.
        if (json != null) {
            Long accountId = optLong(json, "account_id");
            // The null check turns a missing account_id into 0.
            ratings.setAccountId(accountId != null ? accountId : 0);
            ratings.setBattlesToPlay(optInt(json, "battles_to_play"));
        }
        return ratings;
    }

    /**
     * Parse player achievements
     *
     * @param json json for parsing
     * @return achievement collection
     */
    public static AchievementCollection parseAchievements(JSONObject json) {
        // Null input gives a null collection, which StatisticsByDateParser uses to leave a date
        // without an achievements entry.
        AchievementCollection achievements = null;
        if (json != null) {
            achievements = new AchievementCollection();
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Each top-level key is an achievement name mapped to its value read as an int.
                int value = optInt(json, key);
                Achievement achievement = new Achievement();
                achievement.setValue(value);
                achievements.addAchievement(key, achievement);
            }
        }
        return achievements;
    }

    /**
     * Streaming parse of players vehicles
     *
     * @param reader the source data
     * @return vehicles by account id
     */
    public static Map<Long, List<Vehicle>> parseVehicles(Reader reader) throws IOException, ResponseException {

        // Reads the envelope in one pass without building a tree. Keys are matched by name, so
        // their order in the response does not matter, and unknown keys are skipped whole.
        JsonReader json = new JsonReader(reader);
        Map<Long, List<Vehicle>> vehiclesMap = new HashMap<Long, List<Vehicle>>();

        json.beginObject();
        while (json.hasNext()) {
            String key = json.nextName();
            // The status value is discarded; failure is detected only through a non-null error
            // object.
            if (key.equals("status") == true) {
                json.skipValue();
            } else if (key.equals("error") == true && nextTokenNotNull(json) == true) {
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
                    // Each data key is an account id string; a non-numeric key makes Long.valueOf
                    // throw NumberFormatException.
                    Long accountId = Long.valueOf(json.nextName());
                    if (nextTokenNotNull(json) == true) {
                        json.beginArray();
                        List<Vehicle> vehicles = new ArrayList<Vehicle>();
                        while(json.hasNext()) {
                            // Each vehicle keeps only statistics (wins and battles),
                            // mark_of_mastery and tank_id; all other fields are skipped.
                            if (nextTokenNotNull(json) == true) {
                                json.beginObject();
                                Vehicle vehicle = new Vehicle();
                                while (json.hasNext()) {
                                    key = json.nextName();
                                    if (key.equals("statistics") == true && nextTokenNotNull(json) == true) {
                                        json.beginObject();
                                        VehicleStatistic statistic = new VehicleStatistic();
                                        while (json.hasNext()) {
                                            key = json.nextName();
                                            if (key.equals("wins") == true && nextTokenNotNull(json) == true) {
                                                statistic.setWins(json.nextInt());
                                            } else if (key.equals("battles") == true && nextTokenNotNull(json) == true) {
                                                statistic.setBattles(json.nextInt());
                                            } else {
                                                json.skipValue();
                                            }
                                        }
                                        json.endObject();
                                        vehicle.setStatistic(statistic);
                                    } else if (key.equals("mark_of_mastery") == true && nextTokenNotNull(json) == true) {
                                        // The numeric mastery level is mapped through
                                        // MasteryBadge.from, the same conversion
                                        // parsePlayerVehicleStats uses.
                                        vehicle.setMarkOfMastery(Vehicle.MasteryBadge.from(json.nextInt()));
                                    } else if (key.equals("tank_id") == true && nextTokenNotNull(json) == true) {
                                        vehicle.setVehicleId(json.nextLong());
                                    } else {
                                        json.skipValue();
                                    }
                                }
                                json.endObject();
                                vehicles.add(vehicle);
                            }
                        }
                        json.endArray();
                        // A repeated account key would replace the earlier vehicle list in the
                        // map.
                        vehiclesMap.put(accountId, vehicles);
                    }
                }
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        // Closes the caller's reader once the envelope has been fully read, so the caller must not
        // read from it afterwards.
        reader.close();

        return vehiclesMap;
    }

    /**
     * Parse vehicles stats
     *
     * @param json the source data
     * @return players vehicles stats or null
     */
    public static List<PlayerVehicleStats> parsePlayerVehicleStats(JSONArray json) throws JSONException {
        // Returns null rather than an empty list for a missing array. StatisticsByDateParser uses
        // this to leave a date without a vehicle-stats entry.
        if (json == null) {
            return null;
        }
        List<PlayerVehicleStats> vehicleStats = new ArrayList<PlayerVehicleStats>();
        for (int i = 0; i < json.length(); i++) {
            // getJSONObject throws JSONException for a non-object element, which aborts the whole
            // list instead of skipping that element.
            JSONObject statJson = json.getJSONObject(i);
            if (statJson != null) {
                PlayerVehicleStats vehicleStat = new PlayerVehicleStats();
                vehicleStat.setBattles(optInt(statJson, "battles"));
                vehicleStat.setWins(optInt(statJson, "wins"));
                vehicleStat.setVehicleId(optLong(statJson, "tank_id"));
                // mark_of_mastery is read with optInt and then mapped to a badge.
                vehicleStat.setBadge(MasteryBadge.from(optInt(statJson, "mark_of_mastery")));
                vehicleStats.add(vehicleStat);
            }
        }
        return vehicleStats;
    }


    /**
     * Gson adapter that turns a JSON string into a RatingsPeriod through the enum's fromJsonKey
     * lookup.
     */
    private static class RatingsPeriodDeserializer implements JsonDeserializer<RatingsType.RatingsPeriod> {
        @Override
        public RatingsType.RatingsPeriod deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return RatingsType.RatingsPeriod.fromJsonKey(json.getAsString());
        }
    }

    /**
     * Gson adapter that maps a JSON string to a RankField via fromRankJsonKey, the same lookup
     * parseRatingTypes applies to rank_fields.
     */
    private static class RankFieldDeserializer implements JsonDeserializer<RatingsType.RankField> {
        @Override
        public RatingsType.RankField deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return RatingsType.RankField.fromRankJsonKey(json.getAsString());
        }
    }
}
