/*
 * Packs the arguments of the profile and warplane screens into Bundles under fixed string keys,
 * which must stay the same as the keys those screens read. Enums, configuration types and feature
 * sets go in as Serializable, and the list of all warplane ids goes in as a long array through
 * putIdList.
 */
package net.galderex.mobile.screens;

import android.os.Bundle;

import java.util.List;

import net.galderex.mobile.objectmodel.FeatureSet;
import net.galderex.mobile.screens.encyclopedia.ConfigType;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;

/**
 * Builds the argument bundles of the profile and warplane screens, under the keys those screens
 * read.
 */
public final class WarplaneScreenArgs {

    private WarplaneScreenArgs() {
    }

    /**
     * Arguments of ProfileFragment.
     */
    public static Bundle createProfileBundle(long accountId, String playerName) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_ACCOUNT_ID", accountId);
        bundle.putString("KEY_PLAYER_NAME", playerName);
        return bundle;
    }

    /**
     * Arguments of FeaturesFragment; the comparison id is left out when null.
     */
    public static Bundle createWarplaneBundle(long warplaneId, String warplaneName, String iconUrl,
            WarplaneNation nation, WarplaneClass warplaneClass, int level, boolean premium,
            ConfigType configType, FeatureSet featureSet, Long compareId, FeatureSet compareFeatureSet,
            String compareName, String compareIconUrl, Boolean comparePremium, ConfigType allConfigType,
            List<Long> warplaneIds, int leaderboardNumber) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_WARPLANE_ID", warplaneId);
        bundle.putString("KEY_WARPLANE_NAME", warplaneName);
        bundle.putString("KEY_IMAGE_URL", iconUrl);
        bundle.putSerializable("KEY_NATION", nation);
        bundle.putSerializable("KEY_CLASS", warplaneClass);
        bundle.putInt("KEY_LEVEL", level);
        bundle.putBoolean("KEY_IS_PREMIUM", premium);
        bundle.putSerializable("KEY_CURRENT_WARPLANE_CONFIG_TYPE", configType);
        bundle.putSerializable("KEY_FEATURES_SET", featureSet);
        // putLong takes a primitive, so a null id would throw on unboxing; the key is left out
        // instead, and a plain getLong on it then gives 0.
        if (compareId != null) {
            bundle.putLong("KEY_WARPLANE_TO_COMPARE_ID", compareId);
        }
        // The comparison's feature set, name and icon are stored even when null.
        bundle.putSerializable("KEY_FEATURE_SET_TO_COMPARE", compareFeatureSet);
        bundle.putString("KEY_WARPLANE_TO_COMPARE_NAME", compareName);
        bundle.putString("KEY_WARPLANE_TO_COMPARE_IMAGE_URL", compareIconUrl);
        // A null premium flag is skipped for the same unboxing reason.
        if (comparePremium != null) {
            bundle.putBoolean("KEY_WARPLANE_TO_COMPARE_IS_PREMIUM", comparePremium);
        }
        bundle.putSerializable("KEY_ALL_WARPLANES_CONFIG_TYPE", allConfigType);
        putIdList(bundle, "KEY_ALL_WARPLANE_IDS", warplaneIds);
        bundle.putInt("KEY_LEADERBOARD_NUMBER", leaderboardNumber);
        return bundle;
    }

    /**
     * Stores the ids as a long[], which the screens read with getLongArray; null stores nothing.
     */
    public static void putIdList(Bundle bundle, String key, List<Long> ids) {
        // A null list leaves the key absent rather than storing an empty array.
        if (ids != null) {
            long[] array = new long[ids.size()];
            for (int i = 0; i < array.length; i++) {
                // Each element is unboxed, so the list must hold no nulls; for example [3, 7]
                // becomes {3, 7}.
                array[i] = ids.get(i);
            }
            bundle.putLongArray(key, array);
        }
    }
}
