/*
 * Shows the popup for choosing which configuration the whole warplane list is compared in,
 * anchored to the fragment's change-config button; the choice goes to a ConfigTypeListener built
 * around this listener.
 */
package net.galderex.mobile.screens.encyclopedia.features;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import net.galderex.mobile.popup.PopupDialogs;
import net.galderex.mobile.screens.encyclopedia.ConfigType;
import net.galderex.wowpa.R;

final class ConfigButtonClickListener implements View.OnClickListener {
    final FeaturesFragment fragment;

    ConfigButtonClickListener(FeaturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        List<String> items = Arrays.asList(
                fragment.getResources().getString(R.string.specs_basic_config_short),
                fragment.getResources().getString(R.string.specs_max_config_short));

        String title = fragment.getResources().getString(R.string.specs_choose_config_title);
        // The preselected row is 0 only for BASIC; TOP and CUSTOM both preselect row 1, the
        // maximum configuration.
        PopupDialogs
                .showListPopup(
                        fragment.getActivity(),
                        fragment.changeConfigButton,
                        title,
                        items,
                        fragment.allWarplanesConfigType != ConfigType.BASIC ? 1 : 0,
                        new ConfigTypeListener(this))
                .show();
    }
}
