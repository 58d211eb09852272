package uk.co.tallevik.refresh.core;

/**
 * Stand-in for the pull-to-refresh library's listener: told when the user pulls to refresh.
 */
public interface OnRefreshListener {

    void refresh();
}
