/*
 * Handles a click on one view of a SelectionGroup. It finds the view's index in the group's list
 * and notifies the group's listener of a new selection or a clearing. It then moves the selected
 * state, re-enabling the previously selected view.
 */
package net.galderex.mobile.customwidget;

import android.view.View;

/**
 * OnClickListener for SelectionGroup.
 */
final class SelectionClickListener implements View.OnClickListener {

    /** The SelectionGroup. */
    final SelectionGroup group;

    /**
     * Constructor.
     * 
     * @param selectionGroup The SelectionGroup.
     */
    SelectionClickListener(final SelectionGroup selectionGroup) {
        super();
        this.group = selectionGroup;
    }

    @Override
    public final void onClick(final View v) {
        // The clicked view must be in group.views; otherwise indexOf returns -1 and the get below
        // throws.
        final int newSelectedIndex = group.views.indexOf(v);

        final View newSelectedView = group.views.get(newSelectedIndex);

        final int oldSelectedIndex = group.getSelectedIndex();
        // The listener runs before the views change, so group.selectedView still holds the old
        // view during the callback.
        if (group.listener != null) {
            if (oldSelectedIndex != newSelectedIndex) {
                group.listener.onViewSelected(newSelectedView);
            } else {
                group.listener.onSelectionCleared();
            }
        }
        if (oldSelectedIndex != newSelectedIndex) {
            if (group.selectedView != null) {
                group.selectedView.setEnabled(true);
                group.selectedView.setSelected(false);
            }

            newSelectedView.setSelected(true);
            if (!group.allowsDeselect()) {
                // you can't deselect by tapping an already disabled button
                newSelectedView.setEnabled(false);
            }
            group.selectedView = newSelectedView;
        } else {
            newSelectedView.setSelected(false);
            group.selectedView = null;
        }
    }
}
