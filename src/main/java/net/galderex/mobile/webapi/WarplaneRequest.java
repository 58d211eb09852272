/*
 * Cached request for one warplane id, with no field list, that runs
 * WoWPAEncyclopediaProvider.retrieveWarplanesTechTree.
 */
package net.galderex.mobile.webapi;

import java.util.Arrays;

import wgn.api.provider.IdsBasedRequestParams;
import wgn.api.provider.WoWPAEncyclopediaProvider;
import wgn.api.request.RequestListener;

public final class WarplaneRequest extends CachedIdsRequest {
    public WarplaneRequest(long id, RequestListener listener) {
        // The single id is autoboxed and wrapped as a one-element List<Long>.
        super(Arrays.asList(id), null, listener);
    }

    @Override
    protected CachePolicy getCachePolicy() {
        return CachePolicy.CACHE;
    }

    @Override
    public final void run() {
        WoWPAEncyclopediaProvider.retrieveWarplanesTechTree((IdsBasedRequestParams) createParams());
    }
}
