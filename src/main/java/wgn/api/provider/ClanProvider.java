/*
 * Builds clan lookups. Each method copies the caller's id list and builds a parser and request
 * around that copy. It reads the matching cache time from CacheTimeManager and sends a GET through
 * BaseProvider.executeRequest. Results and errors reach the caller only through the listener.
 */
package wgn.api.provider;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wgn.api.request.ClanMembershipInfoRequest;
import wgn.api.request.ClanRequest;
import wgn.api.request.RequestListener;
import wgn.api.request.RequestMethodType;
import wgn.api.request.ResponseCacheStrategy;
import wgn.api.request.exceptionloggers.ClanExceptionLogger;
import wgn.api.request.exceptionloggers.ClanMembershipInfoExceptionLogger;
import wgn.api.request.parsers.ClanMembershipInfoParser;
import wgn.api.request.parsers.ClansParser;

public class ClanProvider extends BaseProvider {

    public static void retrieveClan(Context context, String language, List<Long> clanIds, List<String> fields, ResponseCacheStrategy strategy,
            RequestListener listener) {
        // The parser and the request share this one copy, so later changes to the caller's clanIds
        // do not affect the request. A null clanIds throws NullPointerException here, before any
        // request is made.
        List<Long> clonedClans = new ArrayList<Long>(clanIds);
        ClansParser parser = new ClansParser(clonedClans);
        ClanExceptionLogger exceptionLogger = new ClanExceptionLogger();
        ClanRequest request = new ClanRequest(language, parser, exceptionLogger, clonedClans);

        // The cache time is read fresh on each call, so a new value set through CacheTimeManager
        // applies to the next lookup.
        int cacheTimeSec = CacheTimeManager.getClansResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, request, fields, strategy, cacheTimeSec, listener);
    }

    public static void retrieveClanMembershipInfo(Context context, String language, List<Long> accountIds, ResponseCacheStrategy strategy,
            RequestListener listener) {
        // The field list is fixed to clan_id, so callers cannot choose fields for this lookup.
        // Arrays.asList returns a fixed-size list.
        final List<String> fields = Arrays.asList("clan_id");
        // As in retrieveClan, the parser and the request share one copy of the account ids.
        List<Long> clonedAccountIds = new ArrayList<Long>(accountIds);
        ClanMembershipInfoParser parser = new ClanMembershipInfoParser(clonedAccountIds);
        ClanMembershipInfoExceptionLogger exceptionLogger = new ClanMembershipInfoExceptionLogger();
        ClanMembershipInfoRequest request = new ClanMembershipInfoRequest(language, parser, exceptionLogger, clonedAccountIds);

        int cacheTimeSec = CacheTimeManager.getClansMembershipInfoResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, request, fields, strategy, cacheTimeSec, listener);
    }
}
