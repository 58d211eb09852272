package net.galderex.framework.screens.favorites;

import java.util.List;

/**
 * Paging position, query and results of a search.
 */
public final class SearchPageState {
    int pageSize;
    int pageIndex;
    String query;
    List<? extends Object> players;
}
