package wgn.api.request;

/**
 * Only CACHE changes the header value; the other two both send max-age=0.
 */
public enum ResponseCacheStrategy {
    CACHE,  // sends the cache age as max-age in the Cache-Control header
    NO_CACHE_AND_STORE,
    NO_CACHE_AND_NOT_STORE,
}
