package net.galderex.mobile.screens.encyclopedia.leaderboard;

import java.util.List;

import net.galderex.mobile.objectmodel.FeatureSet;
import net.galderex.mobile.screens.encyclopedia.ConfigType;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;

/**
 * Host callback for leaderboard row clicks.
 */
public interface LeaderboardCallback {

    /**
     * Called when user clicks on item.
     * @param allWarplanesConfigType config type of all other warplanes
     * @param warplaneIds ids of all warplanes to display
     * @param leaderboardNumber leaderboard number
     */
    public void onLeaderboardItemClicked(
            long clickedId,
            String clickedName,
            String clickedImage,
            WarplaneNation clickedNation,
            WarplaneClass clickedWarplaneClass,
            int clickedLevel,
            boolean clickedPremium,
            ConfigType clickedConfigType,
            FeatureSet clickedFeatureSet,
            long compareId,
            FeatureSet compareFeatureSet,
            String compareName,
            String compareImage,
            boolean comparePremium,
            ConfigType allWarplanesConfigType,
            List<Long> warplaneIds,
            int leaderboardNumber);
}
