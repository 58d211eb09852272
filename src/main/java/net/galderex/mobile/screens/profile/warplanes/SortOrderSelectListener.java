/*
 * Applies a sort option chosen from the popup. It maps the position to an option, stores it on the
 * fragment and its adapter, redraws the list and updates the button label. It then saves the
 * option key in preferences and logs the change through the hosting activity.
 */
package net.galderex.mobile.screens.profile.warplanes;

import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.popup.OnItemChosenListener;
import net.galderex.mobile.screens.EventLogger;

final class SortOrderSelectListener implements OnItemChosenListener {
	final SortMenuClickListener sortMenuListener;

	SortOrderSelectListener(SortMenuClickListener sortMenuListener) {
		this.sortMenuListener = sortMenuListener;
	}

	@Override
	public void onItemChosen(int position) {
		sortMenuListener.fragment.sortOption = SortOptions.fromIndex(position);
		sortMenuListener.fragment.adapter.setSortOption(sortMenuListener.fragment.sortOption);
		// Done after the adapter gets the new option, so the rebuilt views show the new order.
		sortMenuListener.fragment.adapter.notifyDataSetInvalidated();
		sortMenuListener.fragment.setSortOptionText(SortOptions.labelResOf(sortMenuListener.fragment.sortOption));
		// The key, not the display label, is what gets persisted.
		Prefs.putString(WarplanesFragment.getAppContext(), "KEY_WARPLANE_SORTING_OPTION",
				sortMenuListener.fragment.sortOption.getKey());
		((EventLogger) sortMenuListener.fragment.getActivity()).log(
				"Profile Aircrafts Sort Order Did Change", "order by",
				sortMenuListener.fragment.sortOption.toString());
	}
}
