/*
 * Holds the data of one leaderboard row: the warplane, its normalized estimate and raw feature
 * value, premium flag, nation icon and background resource.
 */
package net.galderex.mobile.screens.encyclopedia.leaderboard;

import net.galderex.mobile.helpers.WarplaneResources;

import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

public final class LeaderboardItem {

        EncyclopediaWarplane warplane;
        /**
         * Normalized value that drives sort order, the progress indicator and the shown estimate
         * text.
         */
        double estimate;
        double featureValue;
        int nationIcon;
        boolean premium;
        int backgroundRes;

        public LeaderboardItem(EncyclopediaWarplane warplane,
                               double estimate,
                               boolean premium,
                               double featureValue,
                               int backgroundRes) {
            this.warplane = warplane;
            // The nation icon resource is looked up once here, not on every bind.
            nationIcon = WarplaneResources.getNationSmallIcon(warplane.getNation());
            this.estimate = estimate;
            this.featureValue = featureValue;
            this.premium = premium;
            this.backgroundRes = backgroundRes;
        }
    }
