/*
 * Opens a list popup anchored to the fragment's sorting view, listing the sort option labels with
 * the current option preselected. The chosen position goes to a SortOrderSelectListener, which
 * reaches the fragment back through this listener.
 */
package net.galderex.mobile.screens.profile.warplanes;

import android.app.Activity;
import android.view.View;

import net.galderex.mobile.popup.PopupDialogs;
import net.galderex.wowpa.R;

/**
 * Click listener for 'sort by' button
 * 
 */
final class SortMenuClickListener implements View.OnClickListener {
	final WarplanesFragment fragment;

	SortMenuClickListener(WarplanesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Activity activity = fragment.getActivity();
		// A fragment without an activity ignores the click, since the popup and the title string
		// both need one.
		if (activity != null) {
			String title = activity.getResources().getString(R.string.sort_by_menu_title);
			PopupDialogs.showListPopup(activity, fragment.sortingView, title, fragment.sortOptions.getLabels(),
					SortOptions.indexOf(fragment.sortOption), new SortOrderSelectListener(this)).show();
		}
	}
}
