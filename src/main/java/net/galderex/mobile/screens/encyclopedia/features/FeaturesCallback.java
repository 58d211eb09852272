package net.galderex.mobile.screens.encyclopedia.features;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.galderex.mobile.objectmodel.Feature;
import net.galderex.mobile.objectmodel.FeatureSet;
import net.galderex.mobile.objectmodel.SlotModule;
import net.galderex.mobile.screens.encyclopedia.ConfigType;

import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;
import wgn.api.wotobject.encyclopedia.WarplaneTechTree;

/**
 * Host-side callbacks of the features screen; the host must implement these for the fragment to
 * use them.
 */
public interface FeaturesCallback {

    /**
     * Custom actionBar view to be set
     * @param view custom view
     */
    public void displayCustomActionBarView(View view);
    
    /**
     * Opens the configuration screen for a warplane.
     */
    public void showConfigurationScreen(
            Fragment caller,
            int requestCode,
            long warplaneId,
            String warplaneName,
            boolean premium,
            ConfigType configType,
            Set<SlotModule> modules,
            WarplaneTechTree techTree,
            FeatureSet basicFeatures,
            List<Long> warplaneIds);
    
    /**
     * Notifies the host of user feature selection.
     * @param warplane warplane
     * @param feature feature to be displayed
     * @param featureSets feature sets by warplane id
     * @param configType selected warplane's config type
     * @param allWarplanesConfigType config type of all other warplanes
     * @param warplaneIds ids of all warplanes to display
     * @param leaderboardNumber leaderboard number to be displayed
     */
    public void onFeatureClicked(
            EncyclopediaWarplane warplane,
            Feature feature,
            Map<Long, FeatureSet> featureSets,
            ConfigType configType,
            ConfigType allWarplanesConfigType,
            List<Long> warplaneIds,
            int leaderboardNumber);
}
