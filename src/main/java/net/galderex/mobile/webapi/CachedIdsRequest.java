/*
 * Ids-based request preset to the CACHE response strategy. The fields-only constructor leaves ids
 * unset and wraps a null listener, so setIds must be called before createParams, or it throws.
 */
package net.galderex.mobile.webapi;

import java.util.List;

import wgn.api.request.RequestListener;
import wgn.api.request.ResponseCacheStrategy;

public abstract class CachedIdsRequest extends IdsBasedRequest {
    public CachedIdsRequest(List<Long> ids, List<String> fields, RequestListener listener) {
        super(ids, fields, listener);
        cacheStrategy = ResponseCacheStrategy.CACHE;
    }

    public CachedIdsRequest(List<String> fields) {
        super(fields, null);
        cacheStrategy = ResponseCacheStrategy.CACHE;
    }
}
