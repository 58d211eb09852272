/*
 * Handles picks from the action-bar configuration menu of the features screen. Basic and top
 * switch currentConfigType and re-render only when the type changes, then clear the module
 * selection and refresh the subtitle; custom instead opens the hosting activity's configuration
 * screen with the warplane's modules, tech tree and basic feature set.
 */
package net.galderex.mobile.screens.encyclopedia.features;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import net.galderex.mobile.objectmodel.FeatureSet;
import net.galderex.mobile.screens.encyclopedia.ConfigType;
import net.galderex.wowpa.R;

final class ConfigMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final FeaturesFragment fragment;

    ConfigMenuItemListener(FeaturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_item_config_basic:
            if (fragment.currentConfigType != ConfigType.BASIC) {
                fragment.currentConfigType = ConfigType.BASIC;
                fragment.refreshFeatures();
            }
            break;
        case R.id.menu_item_config_custom:
            // Returning early keeps the selection and subtitle until the result comes back; 7654
            // must match the request code FeaturesFragment.onActivityResult checks.
            FeatureSet basicFeatureSet = fragment.basicFeatureSets.get(fragment.warplaneId);
            ((FeaturesCallback) fragment.getActivity()).showConfigurationScreen(fragment,
                    7654, fragment.warplaneId, fragment.warplane.getLocalizedName(),
                    fragment.warplane.isPremium(), fragment.currentConfigType, fragment.selectedModules,
                    fragment.techTree, basicFeatureSet, fragment.warplaneIds);
            // Customization will be handled on onActivityResult() callback
            return false;
        // Any other id, the top item included, selects TOP.
        default:
            if (fragment.currentConfigType != ConfigType.TOP) {
                fragment.currentConfigType = ConfigType.TOP;
                fragment.refreshFeatures();
            }
            break;
        }
        fragment.selectedModules = null;
        fragment.updateConfigSubtitle();
        return false;
    }

}
