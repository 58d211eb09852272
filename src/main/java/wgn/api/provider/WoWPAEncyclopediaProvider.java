/*
 * Starts encyclopedia requests about warplanes: each public method builds a parser and an
 * EncyclopediaVehicleExceptionLogger, combines them with the language and ids or other inputs from
 * its params object into a request, and hands it to the inherited executeRequest as a GET. The
 * cache time always comes from getAllEncWarplanesResponseCacheTime for the params' context, so all
 * these requests share one cache lifetime setting. The cache strategy and the listener that gets
 * the response come from the caller's params. No state is kept between calls.
 */
package wgn.api.provider;

import java.util.Arrays;
import java.util.List;

import wgn.api.request.AllEncyclopediaWarplanesRequest;
import wgn.api.request.EncyclopediaWarplaneRequest;
import wgn.api.request.RequestMethodType;
import wgn.api.request.WarplaneSpecificationRequest;
import wgn.api.request.WarplanesConfigurationsRequest;
import wgn.api.request.WarplanesTechTreeRequest;
import wgn.api.request.exceptionloggers.EncyclopediaVehicleExceptionLogger;
import wgn.api.request.parsers.AllEncyclopediaWarplanesIdsParser;
import wgn.api.request.parsers.AllEncyclopediaWarplanesParser;
import wgn.api.request.parsers.EncyclopediaWarplanesParser;
import wgn.api.request.parsers.WarplaneSpecificationParser;
import wgn.api.request.parsers.WarplanesConfigurationsParser;
import wgn.api.request.parsers.WarplanesTechTreeParser;

public class WoWPAEncyclopediaProvider extends BaseProvider {

	/**
	 * Retrieves summary information about each type of warplanes description. Used object: WarplaneDescription
	 * 
	 * @param params Context, language, warplane ids, fields, cache strategy and listener of the request
	 */
	public static void retrieveEncyclopediaWarplanes(IdsBasedRequestParams params) {
        // The parser is built without ids; the ids from params reach only the request.
        EncyclopediaWarplanesParser parser = new EncyclopediaWarplanesParser();
        EncyclopediaVehicleExceptionLogger logger = new EncyclopediaVehicleExceptionLogger();
        // The encyclopedia requests take the language from params as an I18nLanguage.
        EncyclopediaWarplaneRequest request = new EncyclopediaWarplaneRequest(parser, logger, params.getLanguage(), params.getIds());
        // Looked up on each call from the params' context; every method in this class uses this
        // same lookup.
        int allEncWarplanesCacheTime = CacheTimeManager.getAllEncWarplanesResponseCacheTime(params.getContext());
		// Fields from params pass through unchanged, and the context is given to executeRequest
		// separately from the request object.
		executeRequest(params.getContext(), RequestMethodType.GET, request, params.getFields(), params.getResponseCacheStrategy(), allEncWarplanesCacheTime, params.getListener());
	}
	
	/**
	 * Retrieves summary information about each type of warplanes description. Used object: WarplaneDescription
	 * 
	 * @param params Context, language, warplane ids, fields, cache strategy and listener of the request
	 */
	public static void retrieveEncyclopediaWarplanesFeatures(IdsBasedRequestParams params) {
        EncyclopediaWarplanesParser parser = new EncyclopediaWarplanesParser();
        EncyclopediaVehicleExceptionLogger logger = new EncyclopediaVehicleExceptionLogger();
        // Builds the same request as retrieveEncyclopediaWarplanes, with the same parser type,
        // ids, fields and cache time, so both methods send an identical call.
        EncyclopediaWarplaneRequest request = new EncyclopediaWarplaneRequest(parser, logger, params.getLanguage(), params.getIds());
        int allEncWarplanesCacheTime = CacheTimeManager.getAllEncWarplanesResponseCacheTime(params.getContext());
        executeRequest(params.getContext(), RequestMethodType.GET, request, params.getFields(), params.getResponseCacheStrategy(), allEncWarplanesCacheTime, params.getListener());
	}

	/**
	 * Retrieves summary information about all warplanes.
	 * 
	 * @param params Context, language, fields, cache strategy and listener of the request
	 */
	public static void retrieveAllEncyclopediaWarplanes(RequestParams params) {
        // This parser takes no ids, and the request is built from the language alone, so no set of
        // warplanes is chosen by the caller.
        AllEncyclopediaWarplanesParser parser = new AllEncyclopediaWarplanesParser();
        EncyclopediaVehicleExceptionLogger logger = new EncyclopediaVehicleExceptionLogger();
        AllEncyclopediaWarplanesRequest request = new AllEncyclopediaWarplanesRequest(parser, logger, params.getLanguage());
        int allEncWarplanesCacheTime = CacheTimeManager.getAllEncWarplanesResponseCacheTime(params.getContext());
        executeRequest(params.getContext(), RequestMethodType.GET, request, params.getFields(), params.getResponseCacheStrategy(), allEncWarplanesCacheTime, params.getListener());
	}

	/**
	 * Sends the same all-warplanes request as retrieveAllEncyclopediaWarplanes, but with a fixed
	 * field list and an ids-only parser, so any fields set in params are ignored.
	 */
	public static void retrieveAllEncyclopediaWarplanesIds(RequestParams params) {
		// Only the ids are needed, so the request asks for plane_id alone.
		List<String> fields = Arrays.asList("plane_id");
        AllEncyclopediaWarplanesIdsParser parser = new AllEncyclopediaWarplanesIdsParser();
        EncyclopediaVehicleExceptionLogger logger = new EncyclopediaVehicleExceptionLogger();
        AllEncyclopediaWarplanesRequest request = new AllEncyclopediaWarplanesRequest(parser, logger, params.getLanguage());
        int allEncWarplanesCacheTime = CacheTimeManager.getAllEncWarplanesResponseCacheTime(params.getContext());
		// The local fields list goes here in place of params.getFields(); the cache strategy and
		// listener still come from params.
		executeRequest(params.getContext(), RequestMethodType.GET, request, fields, params.getResponseCacheStrategy(), allEncWarplanesCacheTime, params.getListener());
	}

	
	/**
	 * Only the first id in params is used, so the ids list must hold at least one element: an
	 * empty list makes get(0) throw IndexOutOfBoundsException before any request is built, and any
	 * further ids are dropped.
	 */
	public static void retrieveWarplanesTechTree(final IdsBasedRequestParams params) {
        WarplanesTechTreeParser parser = new WarplanesTechTreeParser();
        EncyclopediaVehicleExceptionLogger logger = new EncyclopediaVehicleExceptionLogger();
        WarplanesTechTreeRequest request = new WarplanesTechTreeRequest(parser, logger, params.getLanguage(), params.getIds().get(0));
        int allEncWarplanesCacheTime = CacheTimeManager.getAllEncWarplanesResponseCacheTime(params.getContext());
		executeRequest(params.getContext(), RequestMethodType.GET, request, params.getFields(), params.getResponseCacheStrategy(), allEncWarplanesCacheTime, params.getListener());
	}
	
	/**
	 * Unlike the tech tree call, the whole ids list goes to the request.
	 */
	public static void retrieveWarplanesConfigurations(IdsBasedRequestParams params) {
        WarplanesConfigurationsParser parser = new WarplanesConfigurationsParser();
        EncyclopediaVehicleExceptionLogger logger = new EncyclopediaVehicleExceptionLogger();
        WarplanesConfigurationsRequest request = new WarplanesConfigurationsRequest(parser, logger, params.getLanguage(), params.getIds());
        int allEncWarplanesCacheTime = CacheTimeManager.getAllEncWarplanesResponseCacheTime(params.getContext());
		executeRequest(params.getContext(), RequestMethodType.GET, request, params.getFields(), params.getResponseCacheStrategy(), allEncWarplanesCacheTime, params.getListener());
	}

    /**
     * Needs module ids beside the ids in params; this method checks neither list, and how they are
     * combined is left to WarplaneSpecificationRequest.
     */
    public static void retrieveWarplaneSpecification(IdsBasedRequestParams params, List<Integer> moduleIds) {
        WarplaneSpecificationParser parser = new WarplaneSpecificationParser();
        EncyclopediaVehicleExceptionLogger logger = new EncyclopediaVehicleExceptionLogger();
        // The module ids are passed along with the warplane ids from params; both lists go to the
        // request as given.
        WarplaneSpecificationRequest request = new WarplaneSpecificationRequest(parser, logger, params.getLanguage(), params.getIds(), moduleIds);
        int allEncWarplanesCacheTime = CacheTimeManager.getAllEncWarplanesResponseCacheTime(params.getContext());
        executeRequest(params.getContext(), RequestMethodType.GET, request, params.getFields(), params.getResponseCacheStrategy(), allEncWarplanesCacheTime, params.getListener());
    }
}
