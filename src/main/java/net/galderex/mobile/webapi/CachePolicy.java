package net.galderex.mobile.webapi;

/**
 * Chooses whether RequestBinder keeps results in its memory cache.
 */
public enum CachePolicy {
    CACHE, NOT_CACHE
}
