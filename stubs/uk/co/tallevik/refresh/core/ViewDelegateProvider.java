package uk.co.tallevik.refresh.core;

/**
 * Stand-in for the pull-to-refresh library's provider type of view delegates.
 */
public interface ViewDelegateProvider {
}
