/*
 * Selection group for the drawer's menu items. Because allowsDeselect returns true, the fragment
 * leaves a preselected item enabled.
 */
package net.galderex.mobile.screens.menu;

import net.galderex.mobile.customwidget.SelectionGroup;

final class MenuAdapter extends SelectionGroup {
    final NavigationDrawerFragment fragment;

    MenuAdapter(NavigationDrawerFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public boolean allowsDeselect() {
        return true;
    }
}
