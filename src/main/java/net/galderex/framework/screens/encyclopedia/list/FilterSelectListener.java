/*
 * Applies a choice from a filter popup: index 0 clears the filter, and any other index sets the
 * filter to that option's label. Under the fragment's lock it refreshes the labels and, if the
 * main adapter exists, gives it the filters and recomputes the empty state. Afterward it stores
 * the localized value under the filter's key and logs all three filters.
 */
package net.galderex.framework.screens.encyclopedia.list;

import java.util.List;

import net.galderex.framework.screens.encyclopedia.list.filter.FilterBase;
import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.popup.OnItemChosenListener;
import net.galderex.mobile.screens.EventLogger;

final class FilterSelectListener implements OnItemChosenListener {

    final FilterClickListener clickListener;

    FilterSelectListener(FilterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onItemChosen(int index) {
        synchronized (clickListener.fragment.lock) {
            if (index > 0) {
                clickListener.filterModel.setValue(clickListener.options.get(index));
            } else {
                clickListener.filterModel.setValue(null);
            }
            clickListener.fragment.refreshFilterLabels();
            // Before setVehicles there is no adapter yet; the chosen value stays in the filter
            // model, and setVehicles picks it up later through getFilters.
            if (clickListener.fragment.listAdapter != null) {
                clickListener.fragment.listAdapter.setFilters(clickListener.fragment.getFilters());
                clickListener.fragment.showResultState(clickListener.fragment.listAdapter);
                clickListener.fragment.listAdapter.notifyDataSetInvalidated();
            }
        }
        Prefs.putString(EncyclopediaListFragment.getAppContext(), clickListener.filterModel.getKey(),
                clickListener.fragment.localize(clickListener.filterModel.getValue()));
        List<FilterBase> filters = clickListener.fragment.getFilters();
        StringBuilder label = new StringBuilder();
        // Joins the filters' toString values; for example, three filters give "a && b && c".
        for (int i = 0; i < filters.size(); i++) {
            label.append(filters.get(i).toString());
            if (i < filters.size() - 1) {
                label.append(" && ");
            }
        }
        ((EventLogger) clickListener.fragment.getActivity()).log(
                "User Did Change Encyclopedia Filter", "new option", label.toString());
    }
}
