package net.galderex.mobile.customwidget;

import android.view.View;

import java.util.List;

/**
 * Helper used to make it possible for a group of buttons to only allow one
 * to be pressed.
 */
public class SelectionGroup {

    public SelectionListener listener;
    public List<View> views;
    public View selectedView;

    /**
     * Whether selections are cleared by reclicking the selection buttons.
     * 
     * @return True if clearing the selection is allowed by reclicking the
     *         selected button. False if using this button is sufficient for
     *         selecting it or an arbitrary method is used for clearing
     *         selections.
     */
    public boolean allowsDeselect() {
        // This always returns false here; subclasses can override it to allow clearing by clicking
        // again.
        return false;
    }

    /**
     * Sets the views.
     * 
     * @param views
     *            The views.
     */
    public final void setViews(final List<View> views) {
        this.views = views;
        // Each view gets its own listener, which replaces any click listener it had.
        for (final View v : views) {
            v.setOnClickListener(new SelectionClickListener(this));
        }
    }

    /**
     * Gets the selected index of the buttons in the group.
     * 
     * @return The selected index.
     */
    public final int getSelectedIndex() {
        // Returns -1 when nothing is selected.
        return selectedView == null ? -1 : views.indexOf(selectedView);
    }
}
