/*
 * Click handler for one feature row that passes the fragment's warplane, feature sets, config
 * types and id list to the host activity.
 */
package net.galderex.mobile.screens.encyclopedia.features;

import android.view.View;

import net.galderex.mobile.objectmodel.Feature;

final class FeatureClickListener implements View.OnClickListener {

    final FeaturesFragment fragment;
    final Feature feature;

    FeatureClickListener(FeaturesFragment fragment, Feature feature) {
        this.fragment = fragment;
        this.feature = feature;
    }

    /**
     * The host activity must implement FeaturesCallback or the cast throws ClassCastException; the
     * leaderboard number passed on is this fragment's plus one, e.g. 0 becomes 1.
     */
    @Override
    public final void onClick(View v) {
        ((FeaturesCallback) fragment.getActivity()).onFeatureClicked(fragment.warplane, feature, fragment.displayedFeatureSets,
                fragment.currentConfigType, fragment.allWarplanesConfigType, fragment.warplaneIds, fragment.leaderboardNumber + 1);
    }
}
