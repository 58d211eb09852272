package net.galderex.mobile.customwidget;

import android.view.View;

/**
 * Listener interface for selection events.
 */
public interface SelectionListener {

    /**
     * Raised when a selection is cleared. Clearing happens when you select the
     * already selected view, e.g. by reclicking it.
     */
    void onSelectionCleared();

    /**
     * Raised when a view is selected. Selection means that it has been clicked
     * when it was not already selected.
     * 
     * @param view
     *            The view.
     */
    void onViewSelected(View view);

}
