/*
 * Tracks an ApiRequest's lifecycle: whether a load is running, and whether data has arrived.
 */
package net.galderex.mobile.webapi;

public enum LoadingState {
    NOT_LOADING_NO_DATA,

    LOADING_NO_DATA,

    NOT_LOADING_WITH_DATA,

    LOADING_WITH_DATA
}
