/*
 * Background thread that looks up history entries for a query and hands them to the UI thread for
 * the suggestion list.
 */
package net.galderex.framework.screens.favorites;

import java.util.List;

import net.galderex.mobile.objectmodel.HistoryEntry;

final class SearchHintLoader extends Thread {
	final BaseSearchFragment fragment;
	final String query;

	SearchHintLoader(BaseSearchFragment fragment, String query) {
		this.fragment = fragment;
		this.query = query;
	}

	@Override 
	public final void run() {
		List<HistoryEntry> entries = this.fragment.getHistory(this.query);
		this.fragment.invokeOnUiThread(new SearchHintUpdater(this, entries));
	}
}
