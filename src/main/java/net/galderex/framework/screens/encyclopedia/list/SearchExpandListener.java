/*
 * Switches the fragment between its filtered list and a search list as the search action item
 * expands and collapses. Expanding logs the screen, posts focus to the field, builds the search
 * adapter on first use, and hides the filter bar and the main list. Collapsing undoes this and
 * hides the keyboard. Both methods return true, so the menu item always changes state.
 */
package net.galderex.framework.screens.encyclopedia.list;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat.OnActionExpandListener;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.galderex.framework.screens.encyclopedia.list.adapter.EncyclopediaListAdapter;
import net.galderex.framework.screens.encyclopedia.list.filter.SearchFilter;
import net.galderex.mobile.screens.EventLogger;

final class SearchExpandListener implements OnActionExpandListener {

    final EncyclopediaListFragment fragment;
    final EditText searchText;

    SearchExpandListener(EncyclopediaListFragment fragment, EditText searchText) {
        this.fragment = fragment;
        this.searchText = searchText;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        // Clearing the text fires SearchTextWatcher, which resets the search filter to an empty
        // string when the search adapter exists.
        searchText.setText("");
        searchText.clearFocus();
        fragment.filtersContainer.setVisibility(View.VISIBLE);
        fragment.searchListView.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.VISIBLE);
        // Recomputes the main list's empty or content state, which the search list may have
        // replaced.
        fragment.showResultState(fragment.listAdapter);
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        final FragmentActivity activity = fragment.getActivity();
        // Without an activity, for example after detaching, nothing is switched, though expansion
        // is still allowed.
        if (activity != null) {
            ((EventLogger) activity)
                    .log("Screen Was Displayed", "displayed screen", "encyclopedia: search");
            searchText.post(new FocusSearchRunnable(fragment, searchText, activity));
            // Built once and then reused; it keeps the vehicle list it was given at creation,
            // while setVehicles rebuilds only listAdapter.
            if (fragment.searchAdapter == null) {
                fragment.searchFilter = new SearchFilter();
                fragment.searchAdapter = new EncyclopediaListAdapter(activity,
                        fragment.vehicleIds,
                        fragment.vehicles,
                        null,
                        fragment.searchFilter,
                        fragment.getNationIcons(),
                        fragment.getClassIcons(),
                        fragment.getNationOptions(),
                        fragment.getClassOptions());
                fragment.showResultState(fragment.searchAdapter);
            }
            fragment.searchListView.setAdapter(fragment.searchAdapter);
            fragment.filtersContainer.setVisibility(View.GONE);
            fragment.searchListView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
        }
        return true;
    }
}
