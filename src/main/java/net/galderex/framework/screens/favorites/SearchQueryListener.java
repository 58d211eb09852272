/*
 * Connects search view text events to the search fragment: typing refreshes suggestions, and
 * submitting runs a search.
 */
package net.galderex.framework.screens.favorites;

import android.support.v7.widget.SearchView;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final BaseSearchFragment fragment;

    SearchQueryListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override 
    public final boolean onQueryTextSubmit(String query) {
        if (this.fragment.isValidQuery(query)) {
        	this.fragment.hideSuggestions();
        	// Submitting the query that is already shown does not start a new search.
        	if(this.fragment.searchState == null || !query.equals(this.fragment.searchState.query)) {
                this.fragment.searchPlayers(query);
        	}
            this.fragment.searchView.clearFocus();
        } else {
        	// An invalid query hides suggestions and shows the no-matches state.
        	this.fragment.hideSuggestions();
        	this.fragment.showNoMatches();
        }
        // Returning false lets the search view also run its default submit action.
        return false;
    }

    @Override 
    public final boolean onQueryTextChange(String query) {
    	this.fragment.showSuggestions();
    	this.fragment.loadSuggestions(query);
    	if(this.fragment.isValidQuery(query)) {
            this.fragment.loadingView.showContent();
    	}
        // Returning true marks the text change as handled.
        return true;
    }
}
