/*
 * Handles a popup choice by mapping the chosen item to the config type used for all compared
 * warplanes, storing it on the fragment, then refreshing the hint and the feature list.
 */
package net.galderex.mobile.screens.encyclopedia.features;

import net.galderex.mobile.popup.OnItemChosenListener;
import net.galderex.mobile.screens.encyclopedia.ConfigType;

final class ConfigTypeListener implements OnItemChosenListener {

    final ConfigButtonClickListener clickListener;

    ConfigTypeListener(ConfigButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onItemChosen(int itemId) {
        ConfigType config = null;
        // Item 1 selects TOP; 0 and any other id, for example 5, fall back to BASIC.
        switch (itemId) {
        case 1:
            config = ConfigType.TOP;
            break;
        case 0:
        default:
            config = ConfigType.BASIC;
            break;
        }
        clickListener.fragment.allWarplanesConfigType = config;
        clickListener.fragment.updateHint(clickListener.fragment.allWarplanesConfigType);
        clickListener.fragment.refreshFeatures();
    }
}
