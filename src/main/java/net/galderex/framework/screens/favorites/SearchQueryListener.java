package net.galderex.framework.screens.favorites;

import android.support.v7.widget.SearchView;

/**
 * Runs a search on submit and updates suggestions as the text changes.
 */
final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final BaseSearchFragment fragment;

    SearchQueryListener(BaseSearchFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override 
    public final boolean onQueryTextSubmit(String query) {
    	String queryCopy = query;
        if (this.fragment.isValidQuery(query)) {
        	BaseSearchFragment.hideSuggestions(this.fragment);
        	// Submitting the same query as the current search state does not search again.
        	if(this.fragment.searchState == null || !queryCopy.equals(this.fragment.searchState.query)) {
                BaseSearchFragment.performSearch(this.fragment, query);
        	}
            this.fragment.searchView.clearFocus();
        } else {
        	BaseSearchFragment.hideSuggestions(this.fragment);
        	BaseSearchFragment.showNoMatches(this.fragment);
        }
        // Returning false lets the SearchView run its default submit handling too.
        return false;
    }

    @Override 
    public final boolean onQueryTextChange(String query) {
    	BaseSearchFragment.showSuggestions(this.fragment);
    	this.fragment.onQueryChanged(query);
    	// The loading view is hidden only for valid queries.
    	if(this.fragment.isValidQuery(query)) {
            this.fragment.loadingView.hide();
    	}
        return true;
    }
}
