/*
 * Replaces the suggestion adapter's entries with the loader's results; a null result shows no
 * hints.
 */
package net.galderex.framework.screens.favorites;

import java.util.List;

final class SearchHintUpdater implements Runnable {
	final List results;
	final SearchHintLoader loader;

	SearchHintUpdater(SearchHintLoader loader, List list) {
		this.loader = loader;
		this.results = list;
	}

	@Override 
	public final void run() {
		this.loader.fragment.suggestionsAdapter.setEntries(this.results);
	}
}
