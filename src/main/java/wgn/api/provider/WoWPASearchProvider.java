/*
 * Searches players by a text query: it builds a search parser and exception logger and wraps them,
 * with the query and limit, in a WoWPAPlayerSearchRequest. It then sends this as a GET with the
 * search cache time from CacheTimeManager and the caller's fields, cache strategy and listener.
 * Unlike the id-based providers, the inputs arrive as separate arguments rather than as a params
 * object.
 */
package wgn.api.provider;

import android.content.Context;

import java.util.List;

import wgn.api.request.RequestListener;
import wgn.api.request.RequestMethodType;
import wgn.api.request.ResponseCacheStrategy;
import wgn.api.request.WoWPAPlayerSearchRequest;
import wgn.api.request.exceptionloggers.SearchPlayersExceptionLogger;
import wgn.api.request.parsers.WoWPAPlayerSearchParser;

public class WoWPASearchProvider extends BaseProvider {

  public static void retrievePlayers(Context context, String query, int limit, List<String> fields,
                                     ResponseCacheStrategy responseCacheStrategy, RequestListener listener) {
    WoWPAPlayerSearchParser parser = new WoWPAPlayerSearchParser();
    SearchPlayersExceptionLogger exceptionLogger = new SearchPlayersExceptionLogger();
    WoWPAPlayerSearchRequest request = new WoWPAPlayerSearchRequest(parser, exceptionLogger, query, limit);
    int cacheTime = CacheTimeManager.getSearchPlayersResponseCacheTime(context);
    executeRequest(context, RequestMethodType.GET, request, fields, responseCacheStrategy, cacheTime, listener);
  }
}
