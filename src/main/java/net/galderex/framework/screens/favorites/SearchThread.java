/*
 * Background thread that saves the query to search history and then runs the search text handler.
 */
package net.galderex.framework.screens.favorites;

final class SearchThread extends Thread {
    final boolean searchEnabled;
    final String query;
    final BaseSearchFragment fragment;

    SearchThread(BaseSearchFragment baseSearchFragment, String searchQuery) {
        this.fragment = baseSearchFragment;
        // Always true here, so every search is stored.
        this.searchEnabled = true;
        this.query = searchQuery;
    }

    @Override
    public final void run() {
        if (this.searchEnabled) {
            // The save result is ignored, and the search runs even if storing failed.
            SearchHistory.saveEntry(this.fragment.getAppContext(), this.fragment.createHistoryEntry(this.query));
        }
        this.fragment.onSearchText(this.query);
    }
}
