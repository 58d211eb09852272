package uk.co.tallevik.refresh.core;

/**
 * Stand-in for the pull-to-refresh library's header creator type (the header package's
 * AnimatedActionBarHelper is one).
 */
public interface ViewDelegateCreator {
}
