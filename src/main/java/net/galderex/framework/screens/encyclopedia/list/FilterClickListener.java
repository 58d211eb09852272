/*
 * Opens a list popup anchored on a filter's view, with the "all" label prepended as option 0.
 * Popup index i above 0 therefore maps to optionLabels[i - 1]. FilterSelectListener applies the
 * choice through filterModel and options.
 */
package net.galderex.framework.screens.encyclopedia.list;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.galderex.framework.screens.encyclopedia.list.filter.FilterBase;
import net.galderex.mobile.popup.ListUtils;
import net.galderex.mobile.popup.PopupDialogs;

final class FilterClickListener implements View.OnClickListener {

    final EncyclopediaListFragment fragment;
    FilterBase filterModel;
    List<String> options;
    private int titleResId;
    private View viewOfFilter;

    public FilterClickListener(EncyclopediaListFragment fragment, View viewOfFilter, FilterBase filterModel, List<String> optionLabels, int titleResId) {
        this.fragment = fragment;
        this.viewOfFilter = viewOfFilter;
        this.filterModel = filterModel;
        options = new ArrayList<String>();
        options.add(fragment.allFilterLabel);
        options.addAll(optionLabels);
        this.titleResId = titleResId;
    }

    @Override
    public final void onClick(View v) {
        String title = fragment.getResources().getString(titleResId);
        // Preselects the index of the current value, or 0 when no filter is set; for example,
        // options [all, A, B] with value B preselect 2.
        PopupDialogs.showListPopup(fragment.getActivity(), viewOfFilter, title, options,
                filterModel.getValue() != null ? ListUtils.indexOf(options, filterModel.getValue()) : 0, new FilterSelectListener(
                        this)).show();
    }
}
