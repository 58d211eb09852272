package net.galderex.framework.screens.paging;

/**
 * A page that loads its data when it is shown, and reloads it on request.
 */
public interface Loadable {

    /** Loads what the page still lacks. */
    void loadData();

    /** Drops the loaded data and loads it again. */
    void refresh();
}
