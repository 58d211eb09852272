/*
 * Click handler that shows the fragment's popupMenu; the menu must already exist when the click
 * arrives.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {

    final ConfigurationFragment fragment;

    ShowDialogClickListener(ConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.popupMenu.show();
    }
}
