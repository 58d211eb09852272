/*
 * Cached request for the statistics field that starts with no ids and no listener. setIds must be
 * called before run, or createParams throws. getCachePolicy stays NOT_CACHE, so the binder keeps
 * no copy in memory.
 */
package net.galderex.mobile.webapi;

import java.util.Arrays;
import java.util.List;

import wgn.api.provider.IdsBasedRequestParams;
import wgn.api.provider.WoWPAPlayerProvider;

/**
 * Downloads statistics of the players with the given ids.
 * 
 */
public final class RetrievePlayerStatisticsRequest extends CachedIdsRequest {
	private static final List<String> STATISTICS_FIELDS = Arrays.asList("statistics");

	public RetrievePlayerStatisticsRequest() {
		super(STATISTICS_FIELDS);
	}

	@Override
	public final void run() {
		WoWPAPlayerProvider.retrieveStatistics((IdsBasedRequestParams) createParams());
	}
}
