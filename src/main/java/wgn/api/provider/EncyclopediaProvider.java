/*
 * Builds encyclopedia lookups for vehicles, the vehicle list and vehicle parts. Each method pairs
 * a streaming parser with a request and an exception logger. It reads one shared cache time, the
 * encyclopedia vehicles value from CacheTimeManager, and sends a GET through
 * BaseProvider.executeRequest. Results reach the caller only through the listener.
 */
package wgn.api.provider;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import wgn.api.request.EncyclopediaVehicleListRequest;
import wgn.api.request.EncyclopediaVehicleRequest;
import wgn.api.request.EngineRequest;
import wgn.api.request.GunRequest;
import wgn.api.request.RadioRequest;
import wgn.api.request.RequestListener;
import wgn.api.request.RequestMethodType;
import wgn.api.request.ResponseCacheStrategy;
import wgn.api.request.SuspensionRequest;
import wgn.api.request.TurretRequest;
import wgn.api.request.exceptionloggers.EncyclopediaVehicleExceptionLogger;
import wgn.api.request.exceptionloggers.EncyclopediaVehicleListExceptionLogger;
import wgn.api.request.parsers.EncEnginesStreamingParser;
import wgn.api.request.parsers.EncGunsStreamingParser;
import wgn.api.request.parsers.EncRadiosStreamingParser;
import wgn.api.request.parsers.EncSuspentionsStreamingParser;
import wgn.api.request.parsers.EncTurretsStreamingParser;
import wgn.api.request.parsers.EncVehiclesStreamingParser;
import wgn.api.request.parsers.EncyclopediaVehicleListStreamingParser;

public class EncyclopediaProvider extends BaseProvider {

    /**
     * The parser gets its own copy of vehicleIds, but the request gets the caller's list itself.
     * Changes the caller makes to that list afterwards can therefore reach the request but not the
     * parser. A null list throws NullPointerException while building the copy.
     */
    public static void retrieveEncyclopediaVehicles(Context context, String language, List<Long> vehicleIds, List<String> fields,
            ResponseCacheStrategy strategy, RequestListener listener) {
        EncVehiclesStreamingParser parser = new EncVehiclesStreamingParser(new ArrayList<Long>(vehicleIds));
        EncyclopediaVehicleExceptionLogger exceptionLogger = new EncyclopediaVehicleExceptionLogger();
        // The vehicle request takes the exception logger before the ids, unlike the part requests
        // below, which take the ids before the logger.
        EncyclopediaVehicleRequest request = new EncyclopediaVehicleRequest(language, parser, exceptionLogger, vehicleIds);

        // All seven methods read this same value, so setEncVehicleResponseCacheTime controls the
        // cache time for each of them.
        int cacheTimeSec = CacheTimeManager.getEncVehiclesResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, request, fields, strategy, cacheTimeSec, listener);
    }

    /**
     * This is the only method here without ids. The parser and request need only the language,
     * while fields, strategy and listener still pass through to executeRequest.
     */
    public static void retrieveEncyclopediaVehicleList(Context context, String language, List<String> fields, ResponseCacheStrategy strategy,
            RequestListener listener) {
        EncyclopediaVehicleListStreamingParser parser = new EncyclopediaVehicleListStreamingParser();
        EncyclopediaVehicleListExceptionLogger exceptionLogger = new EncyclopediaVehicleListExceptionLogger();
        EncyclopediaVehicleListRequest request = new EncyclopediaVehicleListRequest(language, parser, exceptionLogger);

        int cacheTimeSec = CacheTimeManager.getEncVehiclesResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, request, fields, strategy, cacheTimeSec, listener);
    }

    /**
     * Guns, turrets, engines, suspensions and radios follow one pattern: a copy of the ids for the
     * parser, the original list for the request, and the (language, parser, ids, logger)
     * constructor order.
     */
    public static void retrieveEncyclopediaGuns(Context context, String language, List<Long> gunIds, List<String> fields, ResponseCacheStrategy strategy,
            RequestListener listener) {
        EncGunsStreamingParser parser = new EncGunsStreamingParser(new ArrayList<Long>(gunIds));
        // Every part lookup reuses the vehicle exception logger; no part-specific logger is
        // created.
        EncyclopediaVehicleExceptionLogger exceptionLogger = new EncyclopediaVehicleExceptionLogger();
        GunRequest request = new GunRequest(language, parser, gunIds, exceptionLogger);

        int cacheTimeSec = CacheTimeManager.getEncVehiclesResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, request, fields, strategy, cacheTimeSec, listener);
    }

    /**
     * Same flow as retrieveEncyclopediaGuns, with TurretRequest and its streaming parser.
     */
    public static void retrieveEncyclopediaTurrets(Context context, String language, List<Long> turretsIds, List<String> fields,
            ResponseCacheStrategy strategy, RequestListener listener) {
        EncTurretsStreamingParser parser = new EncTurretsStreamingParser(new ArrayList<Long>(turretsIds));
        EncyclopediaVehicleExceptionLogger exceptionLogger = new EncyclopediaVehicleExceptionLogger();
        TurretRequest request = new TurretRequest(language, parser, turretsIds, exceptionLogger);

        int cacheTimeSec = CacheTimeManager.getEncVehiclesResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, request, fields, strategy, cacheTimeSec, listener);
    }

    /**
     * Same flow as retrieveEncyclopediaGuns, with EngineRequest and its streaming parser.
     */
    public static void retrieveEncyclopediaEngines(Context context, String language, List<Long> engineIds, List<String> fields,
            ResponseCacheStrategy strategy, RequestListener listener) {
        EncEnginesStreamingParser parser = new EncEnginesStreamingParser(new ArrayList<Long>(engineIds));
        EncyclopediaVehicleExceptionLogger exceptionLogger = new EncyclopediaVehicleExceptionLogger();
        EngineRequest request = new EngineRequest(language, parser, engineIds, exceptionLogger);

        int cacheTimeSec = CacheTimeManager.getEncVehiclesResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, request, fields, strategy, cacheTimeSec, listener);
    }

    /**
     * Same flow as retrieveEncyclopediaGuns, with SuspensionRequest and its streaming parser.
     */
    public static void retrieveEncyclopediaSuspensions(Context context, String language, List<Long> suspensionIds, List<String> fields,
            ResponseCacheStrategy strategy, RequestListener listener) {
        EncSuspentionsStreamingParser parser = new EncSuspentionsStreamingParser(new ArrayList<Long>(suspensionIds));
        EncyclopediaVehicleExceptionLogger exceptionLogger = new EncyclopediaVehicleExceptionLogger();
        SuspensionRequest request = new SuspensionRequest(language, parser, suspensionIds, exceptionLogger);

        int cacheTimeSec = CacheTimeManager.getEncVehiclesResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, request, fields, strategy, cacheTimeSec, listener);
    }

    /**
     * Same flow as retrieveEncyclopediaGuns, with RadioRequest and its streaming parser.
     */
    public static void retrieveEncyclopediaRadios(Context context, String language, List<Long> radioIds, List<String> fields, ResponseCacheStrategy strategy,
            RequestListener listener) {
        EncRadiosStreamingParser parser = new EncRadiosStreamingParser(new ArrayList<Long>(radioIds));
        EncyclopediaVehicleExceptionLogger exceptionLogger = new EncyclopediaVehicleExceptionLogger();
        RadioRequest request = new RadioRequest(language, parser, radioIds, exceptionLogger);

        int cacheTimeSec = CacheTimeManager.getEncVehiclesResponseCacheTime(context);
        executeRequest(context, RequestMethodType.GET, request, fields, strategy, cacheTimeSec, listener);
    }
}
