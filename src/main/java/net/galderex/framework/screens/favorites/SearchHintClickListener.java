/*
 * Puts a tapped hint's text into the search view and submits it.
 */
package net.galderex.framework.screens.favorites;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.galderex.wowpa.R;

final class SearchHintClickListener implements AdapterView.OnItemClickListener {
	final BaseSearchFragment fragment;

    SearchHintClickListener(BaseSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    	TextView hint = ((TextView)view.findViewById(R.id.hint));
    	String text = String.valueOf(hint.getText());
		// Passing true submits the query, so the query listener's submit handling runs just as for
		// typed input.
		this.fragment.searchView.setQuery(text, true);
	}
}
