/*
 * Base request preset to the CACHE response strategy, so getCacheStrategy falls back to
 * NO_CACHE_AND_NOT_STORE only if a caller sets null.
 */
package net.galderex.mobile.webapi;

import java.util.List;

import wgn.api.request.RequestListener;
import wgn.api.request.ResponseCacheStrategy;

public abstract class CachedRequest extends ApiRequest {
    public CachedRequest(List<String> fields, RequestListener listener) {
        super(fields, listener);
        cacheStrategy = ResponseCacheStrategy.CACHE;
    }
}
