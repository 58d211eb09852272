/*
 * Shows suggestions when the search field gains focus and hides them when it loses focus.
 */
package net.galderex.framework.screens.favorites;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {
    final BaseSearchFragment fragment;

    SearchFocusListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        // When present, the clear button is hidden on every focus change, in either direction.
        if (this.fragment.clearButton != null) {
            this.fragment.clearButton.setVisibility(View.GONE);
        }
        if (focused) {
        	this.fragment.showSuggestions();
        } else {
        	this.fragment.hideSuggestions();
        }
    }
}
