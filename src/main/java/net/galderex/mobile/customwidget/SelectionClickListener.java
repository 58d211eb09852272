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
        final SelectionGroup selection = group;
        final int newSelectedIndex = group.views.indexOf(v);

        final View newSelectedView = selection.views.get(newSelectedIndex);

        final int oldSelectedIndex = selection.getSelectedIndex();
        if (selection.listener != null) {
            if (oldSelectedIndex != newSelectedIndex) {
                selection.listener.onViewSelected(newSelectedView);
            } else {
                selection.listener.onSelectionCleared();
            }
        }
        if (oldSelectedIndex != newSelectedIndex) {
            if (selection.selectedView != null) {
                selection.selectedView.setEnabled(true);
                selection.selectedView.setSelected(false);
            }

            newSelectedView.setSelected(true);
            if (!selection.allowsDeselect()) {
                // you can't deselect by tapping an already disabled button
                newSelectedView.setEnabled(false);
            }
            selection.selectedView = newSelectedView;
        } else {
            newSelectedView.setSelected(false);
            selection.selectedView = null;
        }
    }
}
