/*
 * Keeps one cache duration, in seconds, for each kind of response. Each duration is an int in a
 * private SharedPreferences file, and each public setter and getter pair is bound to one key
 * constant through the put and get helpers. A getter whose key was never written returns 300
 * seconds. Values are stored exactly as given, with no range check, so 0 or a negative number is
 * kept and later returned as is. The providers read these values on every request, so a change
 * takes effect on the next call.
 */
package wgn.api.provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Allows to customize all cache periods for each response.
 */
public class CacheTimeManager {

    /**
     * This is the fallback for every getter, for example 300 for getClansResponseCacheTime before
     * setClansResponseCacheTime has ever been called.
     */
    private static final int DEFAULT_CACHE_TIME = 300; // seconds (5 minutes)

    /**
     * All keys below share this one preferences file, so any other code opening WG_PREFS sees and
     * can overwrite them.
     */
    private static final String PREFS_NAME = "WG_PREFS";
    /**
     * A setter and its getter only meet through the same key string. Renaming a key makes
     * previously saved values unreachable, and the getter returns the default.
     */
    private static final String CACHE_TIME_ACHIEVEMENTS = "CACHE_TIME_ACHIEVEMENTS";
    private static final String CACHE_TIME_PLAYERS = "CACHE_TIME_PLAYERS";
    private static final String CACHE_TIME_RATING_TYPES = "CACHE_TIME_RATING_TYPES";
    private static final String CACHE_TIME_RATING_TOPS = "CACHE_TIME_RATING_TOPS";
    private static final String CACHE_TIME_ACCOUNT_RATINGS = "CACHE_TIME_ACCOUNT_RATINGS";
    private static final String CACHE_TIME_STATISTICS = "CACHE_TIME_STATISTICS";
    private static final String CACHE_TIME_VEHICLES = "CACHE_TIME_VEHICLES";
    private static final String CACHE_TIME_SHORT_VEHICLES = "CACHE_TIME_SHORT_VEHICLES";
    private static final String CACHE_TIME_ENC_VEHICLES = "CACHE_TIME_ENC_VEHICLES";
    private static final String CACHE_TIME_CLANS = "CACHE_TIME_CLANS";
    private static final String CACHE_TIME_CLAN_MEMBERSHIP_INFO = "CACHE_TIME_CLAN_MEMBERSHIP_INFO";
    private static final String CACHE_TIME_SEARCH_PLAYERS = "CACHE_TIME_SEARCH_PLAYERS";
    private static final String CACHE_TIME_SEARCH_CLANS = "CACHE_TIME_SEARCH_CLANS";
    private static final String CACHE_TIME_ALL_ENC_WARPLANES = "CACHE_TIME_ALL_ENC_WARPLANES";

    /**
     * MODE_PRIVATE limits the file to this application.
     */
    private static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String prefName, int cacheTimeSec) {
        SharedPreferences prefs = getSharedPrefs(context);
        // commit writes to disk synchronously, blocking the calling thread until the write
        // finishes. Its boolean result is not checked here.
        prefs.edit().putInt(prefName, cacheTimeSec).commit();
    }

    private static int get(Context context, String prefName, int defaultCacheTimeSec) {
        SharedPreferences prefs = getSharedPrefs(context);
        // SharedPreferences.getInt returns the default when the key is absent. It throws
        // ClassCastException if the key holds a non-int value.
        return prefs.getInt(prefName, defaultCacheTimeSec);
    }

    /**
     * Each setter overwrites any earlier value for its key. For example, calling
     * setClansResponseCacheTime(context, 60) makes ClanProvider.retrieveClan pass 60 on its next
     * call.
     */
    public static void setAchievementsResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_ACHIEVEMENTS, cacheTimeSec);
    }

    /**
     * This writes CACHE_TIME_PLAYERS, the same key that getPlayersResponseCacheTime reads, despite
     * the different method name.
     */
    public static void setPlayerResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_PLAYERS, cacheTimeSec);
    }

    public static void setRatingTypesResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_RATING_TYPES, cacheTimeSec);

    }

    public static void setRatingTopsResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_RATING_TOPS, cacheTimeSec);
    }

    public static void setAccountRatingsResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_ACCOUNT_RATINGS, cacheTimeSec);
    }

    public static void setStatisticsResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_STATISTICS, cacheTimeSec);
    }

    public static void setVehiclesResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_VEHICLES, cacheTimeSec);
    }

    public static void setShortVehicleResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_SHORT_VEHICLES, cacheTimeSec);
    }

    /**
     * Every EncyclopediaProvider retrieval reads this key, so this one value sets the cache time
     * for vehicles, the vehicle list, guns, turrets, engines, suspensions and radios.
     */
    public static void setEncVehicleResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_ENC_VEHICLES, cacheTimeSec);
    }

    public static void setClansResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_CLANS, cacheTimeSec);
    }

    /**
     * This writes the key that getClansMembershipInfoResponseCacheTime reads, which
     * ClanProvider.retrieveClanMembershipInfo uses.
     */
    public static void setClanMembershipInfoResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_CLAN_MEMBERSHIP_INFO, cacheTimeSec);
    }

    public static void setSearchPlayersResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_SEARCH_PLAYERS, cacheTimeSec);
    }

    public static void setSearchClansResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_SEARCH_CLANS, cacheTimeSec);
    }

    /**
     * Paired with getAllEncWarplanesResponseCacheTime through CACHE_TIME_ALL_ENC_WARPLANES.
     */
    public static void setAllEncWarplanesResponseCacheTime(Context context, int cacheTimeSec) {
        put(context, CACHE_TIME_ALL_ENC_WARPLANES, cacheTimeSec);
    }

    /**
     * Each getter reads its key on every call, without keeping the value in memory, so the latest
     * committed value is returned.
     */
    public static int getAchievementsResponseCacheTime(Context context) {
        return get(context, CACHE_TIME_ACHIEVEMENTS, DEFAULT_CACHE_TIME);
    }

    public static int getPlayersResponseCacheTime(Context context) {
        return get(context, CACHE_TIME_PLAYERS, DEFAULT_CACHE_TIME);
    }

    public static int getRatingTypesResponseCacheTime(Context context) {
        return get(context, CACHE_TIME_RATING_TYPES, DEFAULT_CACHE_TIME);
    }

    public static int getRatingTopsResponseCacheTime(Context context) {
        return get(context, CACHE_TIME_RATING_TOPS, DEFAULT_CACHE_TIME);
    }

    public static int getAccountRatingsResponseCacheTime(Context context) {
        return get(context, CACHE_TIME_ACCOUNT_RATINGS, DEFAULT_CACHE_TIME);
    }

    public static int getStatisticsResponseCacheTime(Context context) {
        return get(context, CACHE_TIME_STATISTICS, DEFAULT_CACHE_TIME);
    }

    public static int getVehiclesResponseCacheTime(Context context) {
        return get(context, CACHE_TIME_VEHICLES, DEFAULT_CACHE_TIME);
    }

    /**
     * EncyclopediaProvider calls this for all seven of its retrievals.
     */
    public static int getEncVehiclesResponseCacheTime(Context context) {
        return get(context, CACHE_TIME_ENC_VEHICLES, DEFAULT_CACHE_TIME);
    }

    /**
     * ClanProvider.retrieveClan reads this on each call and passes it to executeRequest.
     */
    public static int getClansResponseCacheTime(Context context) {
        return get(context, CACHE_TIME_CLANS, DEFAULT_CACHE_TIME);
    }

    public static int getClansMembershipInfoResponseCacheTime(Context context) {
        return get(context, CACHE_TIME_CLAN_MEMBERSHIP_INFO, DEFAULT_CACHE_TIME);
    }

    public static int getSearchPlayersResponseCacheTime(Context context) {
        return get(context, CACHE_TIME_SEARCH_PLAYERS, DEFAULT_CACHE_TIME);
    }

    public static int getSearchClansResponseCacheTime(Context context) {
        return get(context, CACHE_TIME_SEARCH_CLANS, DEFAULT_CACHE_TIME);
    }

    public static int getAllEncWarplanesResponseCacheTime(Context context) {
        return get(context, CACHE_TIME_ALL_ENC_WARPLANES, DEFAULT_CACHE_TIME);
    }
}
