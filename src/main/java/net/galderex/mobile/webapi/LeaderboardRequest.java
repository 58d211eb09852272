/*
 * Cached, ids-based request for encyclopedia warplanes with a wider field set than the basic list,
 * adding prices, the gift flag and features. CachePolicy.CACHE lets the binder keep results in
 * memory.
 */
package net.galderex.mobile.webapi;

import java.util.Arrays;
import java.util.List;

import wgn.api.provider.IdsBasedRequestParams;
import wgn.api.provider.WoWPAEncyclopediaProvider;
import wgn.api.request.RequestListener;

public final class LeaderboardRequest extends CachedIdsRequest {
    /**
     * This shared list is sorted in place by the first constructor call and stays sorted after
     * that.
     */
    private static final List<String> FIELDS = Arrays.asList("name_i18n", "level", "nation", "type", "images.large", "is_premium", "is_gift", "price_gold", "price_credit",
            "features");

    public LeaderboardRequest(List<Long> ids) {
        // Passes a null listener, which still gets wrapped.
        this(ids, null);
    }

    public LeaderboardRequest(List<Long> ids, RequestListener listener) {
        super(ids, FIELDS, listener);
    }

    @Override
    public final void run() {
        WoWPAEncyclopediaProvider.retrieveEncyclopediaWarplanes((IdsBasedRequestParams) createParams());
    }

    @Override
    protected final CachePolicy getCachePolicy() {
        return CachePolicy.CACHE;
    }
}
