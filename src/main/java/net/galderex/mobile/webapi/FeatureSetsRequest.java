/*
 * Cached request that hands the given ids, with no field list, to
 * WoWPAEncyclopediaProvider.retrieveWarplanesConfigurations when run.
 */
package net.galderex.mobile.webapi;

import java.util.List;

import wgn.api.provider.IdsBasedRequestParams;
import wgn.api.provider.WoWPAEncyclopediaProvider;
import wgn.api.request.RequestListener;

public final class FeatureSetsRequest extends CachedIdsRequest {
    public FeatureSetsRequest(List<Long> ids) {
        // A request built here carries a null listener.
        this(ids, null);
    }

    public FeatureSetsRequest(List<Long> ids, RequestListener listener) {
        super(ids, null, listener);
    }

    @Override
    protected CachePolicy getCachePolicy() {
        return CachePolicy.CACHE;
    }

    @Override
    public final void run() {
        // The cast applies to whatever the base createParams returns and throws ClassCastException
        // if that is not an IdsBasedRequestParams.
        WoWPAEncyclopediaProvider.retrieveWarplanesConfigurations((IdsBasedRequestParams) createParams());
    }
}
