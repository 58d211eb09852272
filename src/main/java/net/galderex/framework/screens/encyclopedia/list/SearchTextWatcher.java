/*
 * Feeds each edit of the search field into searchFilter and refreshes the search list. Edits made
 * before the first expansion are ignored, because the search adapter does not exist yet.
 */
package net.galderex.framework.screens.encyclopedia.list;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {

    final EncyclopediaListFragment fragment;

    SearchTextWatcher(EncyclopediaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // searchFilter is created together with searchAdapter, so it is non-null here.
        if (fragment.searchAdapter != null) {
            fragment.searchFilter.setValue(s.toString());
            fragment.searchAdapter.setActiveFilter(fragment.searchFilter);
            fragment.showResultState(fragment.searchAdapter);
            fragment.searchAdapter.notifyDataSetChanged();
        }
    }
}
