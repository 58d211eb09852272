/*
 * Fetches every encyclopedia warplane with the basic list fields. It uses the CACHE response
 * strategy, and CachePolicy.CACHE also puts the result into the binder's memory cache. Having no
 * ids, any two instances are equal when the device language at construction matched.
 */
package net.galderex.mobile.webapi;

import java.util.Arrays;
import java.util.List;

import wgn.api.provider.WoWPAEncyclopediaProvider;
import wgn.api.request.RequestListener;

/**
 * Downloads all encyclopedia warplanes with the basic list fields.
 * 
 */
public final class WarplaneListRequest extends CachedRequest {
	private static final List<String> WARPLANE_FIELDS = Arrays.asList("nation", "name_i18n", "type", "level",
			"images.large", "is_premium");

	public WarplaneListRequest(RequestListener listener) {
		super(WARPLANE_FIELDS, listener);
	}

	@Override
	public final void run() {
		WoWPAEncyclopediaProvider.retrieveAllEncyclopediaWarplanes(createParams());
	}

	@Override
	protected final CachePolicy getCachePolicy() {
		return CachePolicy.CACHE;
	}

}
