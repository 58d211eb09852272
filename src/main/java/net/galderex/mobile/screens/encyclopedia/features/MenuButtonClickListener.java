/*
 * Opens the configuration popup menu when the action-bar view is tapped; setupActionBar must have
 * created popupMenu first.
 */
package net.galderex.mobile.screens.encyclopedia.features;

import android.view.View;

final class MenuButtonClickListener implements View.OnClickListener {
    final FeaturesFragment fragment;

    MenuButtonClickListener(FeaturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.popupMenu.show();
    }
}
