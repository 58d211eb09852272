package wgn.api.provider;

import android.content.Context;

import java.util.List;

import wgn.api.request.ClanSearchRequest;
import wgn.api.request.PlayerSearchRequest;
import wgn.api.request.RequestListener;
import wgn.api.request.RequestMethodType;
import wgn.api.request.ResponseCacheStrategy;
import wgn.api.request.exceptionloggers.SearchClansExceptionLogger;
import wgn.api.request.exceptionloggers.SearchPlayersExceptionLogger;
import wgn.api.request.parsers.PlayerSearchParser;
import wgn.api.request.parsers.SearchClanParser;

public class SearchProvider extends BaseProvider {

	/**
	 * Retrieves clan information list based on search string. Used object:
	 * Clan, ClanIconsURL
	 * 
	 * @param context This parameter is used to get Pending Requests
     * @param language Is necessary to generate Request object
	 * @param searchString Search string.
     * @param limit Maximum number of results
     * @param fields Fields names list, breadcrumb needs to be included. Example: name
	 * @param responseCacheStrategy Response cache strategy
	 * @param listener Is required to pass response back to UI
     *                 It is required even if the calling class is not interested in response.
     *                 Otherwise, there won't be any indication whether a request is in progress or not
	 */
	public static void retrieveClans(Context context, String language, String searchString, int limit, List<String> fields, ResponseCacheStrategy responseCacheStrategy, RequestListener listener) {
        // Clan search takes its limit and search string as given; empty or null strings are passed
        // through to the request unchanged.
        SearchClanParser parser = new SearchClanParser();
        SearchClansExceptionLogger logger = new SearchClansExceptionLogger();
        ClanSearchRequest httpRequest = new ClanSearchRequest(language, parser, logger, searchString, limit);
        int searchCache = CacheTimeManager.getSearchClansResponseCacheTime(context);
		// Search results use the clan-search cache time along with the caller's strategy.
		executeRequest(context, RequestMethodType.GET, httpRequest, fields, responseCacheStrategy, searchCache, listener);
	}

	/**
	 * Retrieves player information list based on search string. Used object:
	 * Player
	 * 
	 * @param context This parameter is used to get Pending Requests
     * @param language Is necessary to generate Request object
	 * @param searchString Search string.
	 * @param limit Is necessary to generate Request object
     * @param fields Fields names list, breadcrumb needs to be included. Example: name
	 * @param responseCacheStrategy Response cache strategy
	 * @param listener Is required to pass response back to UI
     *                 It is required even if the calling class is not interested in response.
     *                 Otherwise, there won't be any indication whether a request is in progress or not
	 */
    public static void retrievePlayers(Context context, String language, String searchString, int limit, List<String> fields, ResponseCacheStrategy responseCacheStrategy, RequestListener listener) {
        // Player search uses the player-search cache time, kept apart from the clan-search one.
        PlayerSearchParser parser = new PlayerSearchParser();
        SearchPlayersExceptionLogger logger = new SearchPlayersExceptionLogger();
        // The search string and limit go into the request unchanged; this method does not check
        // them.
        PlayerSearchRequest httpRequest = new PlayerSearchRequest(language, parser, logger, searchString, limit);
        int searchCacheTime = CacheTimeManager.getSearchPlayersResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, httpRequest, fields, responseCacheStrategy, searchCacheTime, listener);
    }

}
