package net.galderex.framework.screens.favorites;

import java.util.List;

/**
 * Scroll position, query and results of a search.
 */
public final class SearchPageState {
    int firstVisibleTop;
    int firstVisiblePosition;
    String query;
    List<? extends Object> players;
}
