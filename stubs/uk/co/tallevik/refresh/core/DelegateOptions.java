package uk.co.tallevik.refresh.core;

/**
 * Stand-in for the pull-to-refresh library's delegate options (the header package only passes
 * them on).
 */
public class DelegateOptions {
}
