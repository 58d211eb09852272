package net.galderex.mobile.webapi;

/**
 * Chooses whether LoadingServiceBinder keeps results in its memory cache.
 */
public enum CachePolicy {
    CACHE, NOT_CACHE
}
