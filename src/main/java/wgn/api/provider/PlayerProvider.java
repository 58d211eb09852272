package wgn.api.provider;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import wgn.api.authorization.Credential;
import wgn.api.persistence.CredentialDB;
import wgn.api.request.AccountsRatingsRequest;
import wgn.api.request.PlayerRequest;
import wgn.api.request.RatingsTopPlayersRequest;
import wgn.api.request.RatingsTypesRequest;
import wgn.api.request.RequestListener;
import wgn.api.request.RequestMethodType;
import wgn.api.request.ResponseCacheStrategy;
import wgn.api.request.StatisticsByDateRequest;
import wgn.api.request.StatisticsByTimeRequest;
import wgn.api.request.VehiclesRequest;
import wgn.api.request.errors.GeneralError;
import wgn.api.request.exceptionloggers.AccountExceptionLogger;
import wgn.api.request.exceptionloggers.AccountRatingsExceptionLogger;
import wgn.api.request.exceptionloggers.AchievementExceptionLogger;
import wgn.api.request.exceptionloggers.PlayerExceptionLogger;
import wgn.api.request.exceptionloggers.RatingsTopPlayerExceptionLogger;
import wgn.api.request.exceptionloggers.RatingsTypeExceptionLogger;
import wgn.api.request.exceptionloggers.StatisticsByDateExceptionLogger;
import wgn.api.request.exceptionloggers.StatisticsByTimeExceptionLogger;
import wgn.api.request.exceptionloggers.VehiclesExceptionLogger;
import wgn.api.request.parsers.AccountParser;
import wgn.api.request.parsers.AccountRatingsParser;
import wgn.api.request.parsers.AchievementParser;
import wgn.api.request.parsers.PlayerInfoParser;
import wgn.api.request.parsers.PlayerParser;
import wgn.api.request.parsers.RatingsTopPlayerParser;
import wgn.api.request.parsers.RatingsTypeParser;
import wgn.api.request.parsers.StatisticsByDateParser;
import wgn.api.request.parsers.StatisticsByTimeParser;
import wgn.api.request.parsers.StatisticsParser;
import wgn.api.request.parsers.VehicleStreamingParser;
import wgn.api.utils.Logger;
import wgn.api.wotobject.RatingsType;

public class PlayerProvider extends BaseProvider {

	private static final String LOG = PlayerProvider.class.getSimpleName();

    /**
     * Retrieves Player (Database Object) from WG.
     *
     * @param context This parameter is used to get Pending Requests
     * @param language Is necessary to generate Request object
     * @param accountId Is necessary to generate Request object
     * @param listener Is required to pass response back to UI
     *                 It is required even if the calling class is not interested in response.
     *                 Otherwise, there won't be any indication whether a request is in progress or not
     */
    public static void retrievePlayerInfo(Context context, String language, Long accountId, String accessToken, List<String> fields, RequestListener listener) {
        // Arrays.asList gives a fixed-size list holding the one id, so a null accountId becomes a
        // one-element list with a null entry rather than an empty list.
        List<Long> ids = Arrays.asList(accountId);
        // The parser is keyed by the same single account id that the request asks for, so the
        // parsed result maps back to that player.
        PlayerInfoParser parser = new PlayerInfoParser(accountId);
        // Unlike the other player lookups, this request carries the access token, which lets it
        // ask for data tied to the signed-in account.
        PlayerRequest request = new PlayerRequest(language, parser, new PlayerExceptionLogger(), ids, accessToken);
        // The players cache time is still read and passed on, although the strategy below neither
        // reads nor stores a cached response.
        int playersResponseCacheTime = CacheTimeManager.getPlayersResponseCacheTime(context);
        // POST with NO_CACHE_AND_NOT_STORE means every call goes to the network and the response
        // is never written to the cache.
        executeRequest(context, RequestMethodType.POST, request, fields, ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE, playersResponseCacheTime, listener);
    }

    /**
     * Retrieves Account data from WG
     *
     * @param context This parameter is used to get Pending Requests
     * @param language Is necessary to generate Request object
     * @param listener Is required to pass response back to UI
     *                 It is required even if the calling class is not interested in response.
     *                 Otherwise, there won't be any indication whether a request is in progress or not
     */
    public static void retrieveAccount(Context context, String language, RequestListener listener) {
        // Both values start as null so that a missing credential or a failed database read falls
        // through to the error branch below.
        Long accountId = null;
        String accessToken = null;
        try {
            // The credential comes from local storage, not from the caller, so this method only
            // works after an account has been signed in and saved.
            Credential cred = CredentialDB.getInstance(context).getCredential();
            if (cred != null) {
                accountId = cred.getAccountId();
                accessToken = cred.getAccessToken();
            }
        } catch (Exception e) {
            Logger.e(LOG, e);
        }

        // An account id of zero counts as no account, the same as null. The listener must be
        // non-null here, since it is called directly.
        if (accountId == null || accountId == 0 || accessToken == null) {
            listener.onError(GeneralError.GENERAL_ERROR);
        } else {
            List<Long> ids = Arrays.asList(accountId);
            // Only the "private" field is requested, so the result holds just the account's
            // private section.
            List<String> fields = Arrays.asList("private");
            AccountParser parser = new AccountParser(accountId);
            // This request is built without the access token, even though the token was required
            // above to reach this branch.
            PlayerRequest request = new PlayerRequest(language, parser, new AccountExceptionLogger(), ids);
            // A cache time of 0 goes with a strategy that neither reads nor stores, so the account
            // data is always fetched fresh.
            executeRequest(context, RequestMethodType.POST, request, fields, ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE, 0, listener);
        }
    }

	/**
	 * Retrieves player's achievements array. Used object: Achievement
	 * 
	 * @param context
	 *            This parameter is used to get Pending Requests
	 * @param language
	 *            Is necessary to generate Request object
	 * @param listener
	 *            Is required to pass response back to UI It is required even if
	 *            the calling class is not interested in response. Otherwise,
	 *            there won't be any indication whether a request is in progress
	 *            or not
	 */
	public static void retrieveAchievements(Context context, String language, List<Long> accountIds, ResponseCacheStrategy responseCacheStrategy, RequestListener listener) {
		List<String> fields = Arrays.asList("achievements");
		// The ids are copied, so later changes to the caller's list do not affect the parser or
		// the request. A null accountIds throws NullPointerException here.
		List<Long> ids = new ArrayList<Long>(accountIds);
		// Parser and request share the same copied list, so the parser expects results for exactly
		// the ids that were asked for.
		AchievementParser parser = new AchievementParser(ids);
        AchievementExceptionLogger exceptionLogger = new AchievementExceptionLogger();
        PlayerRequest request = new PlayerRequest(language, parser, exceptionLogger, ids);
        int achievementsCacheTime = CacheTimeManager.getAchievementsResponseCacheTime(context);
		// Achievements use the caller's cache strategy with their own cache time, unlike the fixed
		// NO_CACHE strategy of the single-player calls.
		executeRequest(context, RequestMethodType.GET, request, fields, responseCacheStrategy, achievementsCacheTime, listener);
	}

	/**
	 * Retrieves players array. Used objects: Player, PlayerStatsLevel, AccountInfo
     * Note: If the caller is interested in detailed information about the player, (AccountInfo) use
     * retrievePlayerInfo method instead.
	 * 
	 * @param context This parameter is used to get Pending Requests
	 * @param language Is necessary to generate Request object
     * @param accountIds List containing account_ids
	 * @param fields List containing fields names; account_id and nickname are used when null.
	 * @param responseCacheStrategy Response cache strategy
	 * @param listener Is required to pass response back to UI
	 *                 It is required even if the calling class is not interested in response.
	 *                 Otherwise, there won't be any indication whether a request is in progress or not
	 */
	public static void retrievePlayers(Context context, String language, List<Long> accountIds, List<String> fields, ResponseCacheStrategy responseCacheStrategy, RequestListener listener) {
        List<String> retrievePropertiesNames = fields;
        // A null fields list falls back to account_id and nickname, so by default only the minimal
        // identity data is fetched. An empty list is passed on unchanged.
        if (retrievePropertiesNames == null) {
            retrievePropertiesNames = Arrays.asList("account_id", "nickname");
        }

        // This copy is shared by the parser and the request, and it throws NullPointerException if
        // accountIds is null.
        List<Long> playersList = new ArrayList<Long>(accountIds);

        PlayerParser parser = new PlayerParser(playersList);
        PlayerExceptionLogger exceptionLogger = new PlayerExceptionLogger();
        PlayerRequest httpRequest = new PlayerRequest(language, parser, exceptionLogger, playersList);
        int resCacheTime = CacheTimeManager.getPlayersResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, httpRequest, retrievePropertiesNames, responseCacheStrategy, resCacheTime, listener);
	}

	/**
	 * Retrieves ratings types.
	 * 
	 * @param context
	 *            This parameter is used to get Pending Requests
	 */
	public static void retrieveRatingsTypes(Context context, String language, ResponseCacheStrategy responseCacheStrategy, RequestListener listener) {
        RatingsTypeParser parser = new RatingsTypeParser();
        RatingsTypeExceptionLogger logger = new RatingsTypeExceptionLogger();
        RatingsTypesRequest request = new RatingsTypesRequest(language, parser, logger);
        int ratingTypesCacheTime = CacheTimeManager.getRatingTypesResponseCacheTime(context);
		// A null fields list is passed here, so the request sends no field filter for ratings
		// types.
		executeRequest(context, RequestMethodType.GET, request, null, responseCacheStrategy, ratingTypesCacheTime, listener);
	}

	/**
	 * Returns the number of players with the best result in specified fields.
	 * Used objects: RatingTopPlayerTimeRank, RatingTopPlayerBattleRank
	 * 
	 * @param context
	 *            This parameter is used to get Pending Requests
	 * @param language
	 *            Is necessary to generate Request object
	 * @param listener
	 *            Is required to pass response back to UI It is required even if
	 *            the calling class is not interested in response. Otherwise,
	 *            there won't be any indication whether a request is in progress
	 *            or not
	 * @param limit
	 *            Maximum number of players to return
	 */

	public static void retrieveRatingsTopPlayers(Context context, String language, RatingsType type, RatingsType.RankField rankField, int limit, ResponseCacheStrategy responseCacheStrategy, RequestListener listener) {
        // The parser is built with the ratings type because the shape of the response depends on
        // which type was asked for.
        RatingsTopPlayerParser parser = new RatingsTopPlayerParser(type);
        RatingsTopPlayerExceptionLogger logger = new RatingsTopPlayerExceptionLogger();
        // The limit is passed on unchecked, so any bound on it is enforced by the request or the
        // server, not here.
        RatingsTopPlayersRequest httpRequest = new RatingsTopPlayersRequest(language, parser, logger, type, rankField, limit);
        int ratingTopsCacheTime = CacheTimeManager.getRatingTopsResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, httpRequest, null, responseCacheStrategy, ratingTopsCacheTime, listener);
	}

	/**
	 * Retrieves player's ratings. Used objects: RatingsType,
	 * RatingsTypeBattlesList
	 * 
	 * @param context This parameter is used to get Pending Requests
	 * @param language Is necessary to generate Request object
	 * @param accountId Players IDs.
     * @param type ratings type
	 * @param responseCacheStrategy Response cache strategy
     * @param listener Is required to pass response back to UI
     *                 It is required even if the calling class is not interested in response.
     *                 Otherwise, there won't be any indication whether a request is in progress or not
	 */
	public static void retrieveAccountsRatings(Context context, String language, List<Long> accountId, RatingsType type, ResponseCacheStrategy responseCacheStrategy, RequestListener listener) {
        // This delegates with a null date, so the request sends no date.
        retrieveAccountsRatings(context, language, accountId, type, null, responseCacheStrategy, listener);
	}

    /**
     * Retrieves players ratings with the date as additional parameter.
     *
     * @param context This parameter is used to get Pending Requests
     * @param language Is necessary to generate Request object
     * @param accountId Players IDs.
     * @param type ratings type
     * @param date Ratings date in epoch milliseconds, may be null.
     * @param responseCacheStrategy Response cache strategy
     * @param listener Is required to pass response back to UI
     *                 It is required even if the calling class is not interested in response.
     *                 Otherwise, there won't be any indication whether a request is in progress or not
     */
    public static void retrieveAccountsRatings(Context context, String language, List<Long> accountId, RatingsType type, Long date, ResponseCacheStrategy responseCacheStrategy, RequestListener listener) {
        // The copied ids are shared by parser and request, so the parsed result lines up with the
        // requested accounts. A null list throws NullPointerException.
        List<Long> ids = new ArrayList<Long>(accountId);
        AccountRatingsParser parser = new AccountRatingsParser(ids, type);
        AccountRatingsExceptionLogger logger = new AccountRatingsExceptionLogger();
        // The date may be null and is passed straight to the request, which decides whether to
        // send it.
        AccountsRatingsRequest httpRequest = new AccountsRatingsRequest(language, parser, logger, ids, type, date);
        int ratingsCacheTime = CacheTimeManager.getAccountRatingsResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, httpRequest, null, responseCacheStrategy, ratingsCacheTime, listener);
    }

	/**
	 * Retrieves statistics. Used objects: PlayerStats and inherited objects:
	 * PlayerStatsBattles, PlayerStatsTime
	 * 
	 * @param context
	 *            This parameter is used to get Pending Requests
	 * @param language
	 *            Is necessary to generate Request object
	 * @param accountIds
	 *            Players IDs.
	 * @param fields
	 *            Fields names list, breadcrumb needs to be included. Example:
	 *            stats.battles
	 * @param listener
	 *            Is required to pass response back to UI It is required even if
	 *            the calling class is not interested in response. Otherwise,
	 *            there won't be any indication whether a request is in progress
	 *            or not
	 * 
	 */
	public static void retrieveStatistics(Context context, String language, List<Long> accountIds, List<String> fields, ResponseCacheStrategy responseCacheStrategy, RequestListener listener) {
        // Statistics use the same PlayerRequest as the player lookup; only the parser, the cache
        // time and the caller's fields differ.
        List<Long> playersList = new ArrayList<Long>(accountIds);
        StatisticsParser parser = new StatisticsParser(playersList);
        PlayerExceptionLogger exceptionLogger = new PlayerExceptionLogger();
        // This uses the player exception logger, so errors from statistics calls are logged the
        // same way as player lookups.
        PlayerRequest httpRequest = new PlayerRequest(language, parser, exceptionLogger, playersList);
        int statsCacheTime = CacheTimeManager.getStatisticsResponseCacheTime(context);
        // The fields must carry full dotted paths such as stats.battles, since they are passed
        // through unchanged.
        executeRequest(context, RequestMethodType.GET, httpRequest, fields, responseCacheStrategy, statsCacheTime, listener);
	}

	/**
	 * Retrieves player's stats for specific dates. Used objects:
	 * PlayerStatsBattles, PlayerStatsTime
	 * 
	 * @param context This parameter is used to get Pending Requests
	 * @param language Is necessary to generate Request object
	 * @param listener Is required to pass response back to UI
	 *                 It is required even if the calling class is not interested in response.
	 *                 Otherwise, there won't be any indication whether a request is in progress or not
     * @param accountId account_id of user
     * @param dateStart Filters data by date. Response will include data for dates after date_start.
     * @param dateEnd Filters data by date. Response will include data for dates before date_end.
     * @param limit Maximum number of entries
	 * @param fields Fields names list, breadcrumb needs to be included. Example: stats.battles
	 */
	public static void retrieveStatsByDate(Context context, String language, long accountId, Date dateStart,
                                           Date dateEnd, Integer limit, List<String> fields, RequestListener listener) {
        StatisticsByDateParser parser = new StatisticsByDateParser(accountId);
        StatisticsByDateExceptionLogger exceptionLogger = new StatisticsByDateExceptionLogger();
        // The dates and limit may be null and are passed as given; this method does not check that
        // dateStart comes before dateEnd.
        StatisticsByDateRequest request = new StatisticsByDateRequest(language, parser, exceptionLogger, accountId, dateStart, dateEnd, limit);
        int statsCacheTime = CacheTimeManager.getStatisticsResponseCacheTime(context);
		// By-date statistics always go by POST and never use the cache, whatever the cache time
		// passed.
		executeRequest(context, RequestMethodType.POST, request, fields, ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE, statsCacheTime, listener);
	}

    /**
     * Retrieves player's stats for specific dates. Used objects:
     * PlayerStatsBattles, PlayerStatsTime
     *
     * @param context
     *            This parameter is used to get Pending Requests
     * @param language
     *            Is necessary to generate Request object
     * @param listener
     *            Is required to pass response back to UI It is required even if
     *            the calling class is not interested in response. Otherwise,
     *            there won't be any indication whether a request is in progress
     *            or not
     * @param accountId
     *            account_id of user
     * @param dates
     *            Dates to retrieve stats for
     * @param fields
     *            Fields names list, breadcrumb needs to be included. Example:
     *            stats.battles
     */
    public static void retrieveStats(Context context, String language, long accountId,
                                            List<Integer> dates,
            List<String> fields, RequestListener listener) {
        // Each Integer date is widened to a long, so it can share the List<Long> shape of the id
        // lists. A null element throws NullPointerException on unboxing.
        List<Long> ids = new ArrayList<Long>();
        for (Integer date : dates) {
            ids.add(date.longValue());
        }
        // The parser gets both the widened dates and the account id, so results are matched per
        // date for this one account.
        StatisticsByTimeParser parser = new StatisticsByTimeParser(ids, accountId);
        StatisticsByTimeExceptionLogger exceptionLogger = new StatisticsByTimeExceptionLogger();
        StatisticsByTimeRequest request = new StatisticsByTimeRequest(language, parser, exceptionLogger, accountId, ids);
        int statsCacheTime = CacheTimeManager.getStatisticsResponseCacheTime(context);
        // Like the by-date query, this always goes by POST with no caching, so each call reaches
        // the network.
        executeRequest(context, RequestMethodType.POST, request, fields, ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE, statsCacheTime, listener);
    }

    /**
     * Retrieve tank information from WG
     *
     * @param context This parameter is used to get Pending Requests
     * @param language Is necessary to generate Request object
     * @param accountIds Players IDs.
     * @param fields Optional Params
     * @param responseCacheStrategy Response cache strategy
     * @param listener Is required to pass response back to UI
     *                 It is required even if the calling class is not interested in response.
     *                 Otherwise, there won't be any indication whether a request is in progress or not
     */
    public static void retrieveVehicles(Context context, String language, List<Long> accountIds, List<String> fields, ResponseCacheStrategy responseCacheStrategy, RequestListener listener) {
        // The vehicle request and the streaming parser share one copy of the ids. A null
        // accountIds throws NullPointerException here.
        List<Long> ids = new ArrayList<Long>(accountIds);
        VehicleStreamingParser parser = new VehicleStreamingParser(ids);
        VehiclesExceptionLogger exceptionLogger = new VehiclesExceptionLogger();
        VehiclesRequest request = new VehiclesRequest(language, parser, exceptionLogger, ids);
        int vehicleCacheTime = CacheTimeManager.getVehiclesResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, request, fields, responseCacheStrategy, vehicleCacheTime, listener);
    }
}
