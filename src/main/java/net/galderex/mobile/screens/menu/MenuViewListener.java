/*
 * Turns selection events from the menu's selection group into actions. A selected view runs the
 * OnClickListener stored in its tag by createMenuItem, and views tagged otherwise do nothing.
 * Clearing the selection asks the activity to toggle the menu.
 */
package net.galderex.mobile.screens.menu;

import android.view.View;

import net.galderex.mobile.customwidget.SelectionListener;

final class MenuViewListener implements SelectionListener {
    final NavigationDrawerFragment fragment;

    MenuViewListener(NavigationDrawerFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onViewSelected(View view) {

        // Runs the click listener stored in the view's tag.
        if (view != null) {
            Object tag = view.getTag();

            if (tag instanceof View.OnClickListener) {
                ((View.OnClickListener) tag).onClick(view);
            }
        }
    }

    @Override
    public void onSelectionCleared() {
        ((NavigationMenuCallbacks) fragment.getActivity()).toggleMenu();
    }
}
