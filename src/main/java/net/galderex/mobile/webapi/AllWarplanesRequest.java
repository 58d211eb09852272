/*
 * Cached request with no fields that asks the encyclopedia provider for all warplane ids. Its
 * CachePolicy.CACHE lets the binder keep the result in memory, on top of the CACHE response
 * strategy.
 */
package net.galderex.mobile.webapi;

import wgn.api.provider.WoWPAEncyclopediaProvider;
import wgn.api.request.RequestListener;

public final class AllWarplanesRequest extends CachedRequest {
	public AllWarplanesRequest(RequestListener listener) {
		super(null, listener);
	}

	@Override
	public final void run() {
		WoWPAEncyclopediaProvider.retrieveAllEncyclopediaWarplanesIds(createParams());
	}

	@Override
	protected final CachePolicy getCachePolicy() {
		return CachePolicy.CACHE;
	}
}
