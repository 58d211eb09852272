/*
 * Builds and dispatches player-related API requests: player info, statistics, warplanes and the
 * signed-in account. Each id-based method follows the same path: it copies the requested ids,
 * creates a parser and an exception logger for them, and wraps both in a request object. It then
 * looks up a cache time for that kind of data from CacheTimeManager and passes everything, with
 * the caller's listener, to executeRequest. The account method instead reads the stored credential
 * and sends an uncached POST, or reports a general error to the listener when no usable credential
 * exists. All methods are static and keep no state of their own.
 */
package wgn.api.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wgn.api.authorization.Credential;
import wgn.api.persistence.CredentialDB;
import wgn.api.request.PlayerRequest;
import wgn.api.request.RequestMethodType;
import wgn.api.request.ResponseCacheStrategy;
import wgn.api.request.WarplanesRequest;
import wgn.api.request.WoWPAAccountRequest;
import wgn.api.request.WoWPAPlayerRequest;
import wgn.api.request.errors.GeneralError;
import wgn.api.request.exceptionloggers.AccountExceptionLogger;
import wgn.api.request.exceptionloggers.PlayerExceptionLogger;
import wgn.api.request.exceptionloggers.VehiclesExceptionLogger;
import wgn.api.request.parsers.AccountParser;
import wgn.api.request.parsers.WarplaneParser;
import wgn.api.request.parsers.WoWPAPlayerParser;
import wgn.api.request.parsers.WoWPAStatisticsParser;
import wgn.api.utils.Logger;

public class WoWPAPlayerProvider extends BaseProvider {
  /**
   * Tag for Logger, used only when reading the credential in retrieveAccount throws.
   */
  private static final String LOG = WoWPAPlayerProvider.class.getSimpleName();

  public static void retrievePlayers(IdsBasedRequestParams params) {
    // The ids are copied into a new list, and the same copy is handed to both the parser and the
    // request, so they agree on the ids.
    List<Long> ids = new ArrayList<>(params.getIds());
    WoWPAPlayerParser parser = new WoWPAPlayerParser(ids);
    PlayerExceptionLogger exceptionLogger = new PlayerExceptionLogger();
    WoWPAPlayerRequest request = new WoWPAPlayerRequest(parser, exceptionLogger, params.getLanguage(), ids);
    int cacheTime = CacheTimeManager.getPlayersResponseCacheTime(params.getContext());
    executeRequest(params.getContext(), RequestMethodType.GET, request, params.getFields(), params.getResponseCacheStrategy(),
            cacheTime, params.getListener());
  }

  public static void retrieveStatistics(IdsBasedRequestParams params) {
    List<String> fields;
    // When the caller names no fields, only the statistics field is requested; for example, null
    // fields become the one-element list statistics.
    if (params.getFields() != null) {
      fields = params.getFields();
    } else {
      fields = Arrays.asList("statistics");
    }
    List<Long> ids = new ArrayList<>(params.getIds());
    WoWPAStatisticsParser parser = new WoWPAStatisticsParser(ids);
    PlayerExceptionLogger exceptionLogger = new PlayerExceptionLogger();
    PlayerRequest request = new PlayerRequest(parser, exceptionLogger, params.getLanguage(), ids);
    // Statistics use their own cache time, separate from the one used for player info.
    int cacheTime = CacheTimeManager.getStatisticsResponseCacheTime(params.getContext());
    executeRequest(params.getContext(), RequestMethodType.GET, request, fields, params.getResponseCacheStrategy(),
            cacheTime, params.getListener());
  }

  public static void retrieveWarplanes(IdsBasedRequestParams params) {
    List<Long> ids = new ArrayList<>(params.getIds());
    WarplaneParser parser = new WarplaneParser(ids);
    VehiclesExceptionLogger exceptionLogger = new VehiclesExceptionLogger();
    WarplanesRequest request = new WarplanesRequest(parser, exceptionLogger,
            params.getLanguage(), ids);
    int cacheTime = CacheTimeManager.getVehiclesResponseCacheTime(params.getContext());
    executeRequest(params.getContext(), RequestMethodType.GET, request, params.getFields(), params.getResponseCacheStrategy(),
            cacheTime, params.getListener());
  }

  public static void retrieveAccount(RequestParams params) {
      Credential credential;
      Long accountId = null;
      String accessToken = null;
      try {
          // Reading the credential may throw; the exception is only logged, and accountId and
          // accessToken stay null, which leads to the error branch below.
          credential = CredentialDB.getInstance(params.getContext()).getCredential();
          if (credential != null) {
              accountId = credential.getAccountId();
              accessToken = credential.getAccessToken();
          }
      } catch (Exception e) {
          Logger.e(LOG, e);
      }
      // A request is sent only with a non-zero account id and a token; an id of 0 or a missing
      // token sends GENERAL_ERROR to the listener instead.
      if (accountId != null && accountId != 0 && accessToken != null) {
          List<Long> ids = Arrays.asList(accountId);
          // Only the private field is asked for, for this single account id.
          List<String> fields = Arrays.asList("private");
          AccountParser parser = new AccountParser(accountId);
          AccountExceptionLogger exceptionLogger = new AccountExceptionLogger();
          WoWPAAccountRequest request = new WoWPAAccountRequest(parser, exceptionLogger, ids);
          // The account data goes by POST with the strategy fixed to NO_CACHE_AND_NOT_STORE and a
          // cache time of 0, whatever else the params hold.
          executeRequest(params.getContext(), RequestMethodType.POST, request, fields, ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE,
                  0, params.getListener());
      } else {
          // The listener is called directly here, so params must carry a non-null listener.
          params.getListener().onError(GeneralError.GENERAL_ERROR);
      }
  }
}
