package net.galderex.mobile.screens.encyclopedia;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.galderex.mobile.objectmodel.Feature;
import net.galderex.mobile.objectmodel.FeatureSet;

import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

/**
 * Picks the warplanes a warplane is rated against: those of the same class and tier, and for the
 * price only those paid in the same way (gold for premium warplanes, credits otherwise, none for
 * gifts).
 */
public final class WarplaneFilter {

    private WarplaneFilter() {
    }

    /**
     * Removes, in place, the warplanes of another class or tier.
     */
    public static void retainSameClassAndLevel(Collection<EncyclopediaWarplane> warplanes,
            EncyclopediaWarplane warplane) {
        for (Iterator<EncyclopediaWarplane> it = warplanes.iterator(); it.hasNext();) {
            EncyclopediaWarplane current = it.next();
            if (current.getWarplaneClass() != warplane.getWarplaneClass()
                    || current.getLevel() != warplane.getLevel()) {
                it.remove();
            }
        }
    }

    /**
     * True when both prices are in the same currency: both premium or both not, both gifts or
     * both not.
     */
    public static boolean isSameKind(EncyclopediaWarplane first, EncyclopediaWarplane second) {
        return first.isPremium() == second.isPremium() && first.isGift() == second.isGift();
    }

    /**
     * Removes, in place, the warplanes the given one cannot be rated against for the feature.
     */
    public static void retainComparableWarplanes(Collection<EncyclopediaWarplane> warplanes,
            EncyclopediaWarplane warplane, Feature feature) {
        retainSameClassAndLevel(warplanes, warplane);
        if (feature == Feature.PRICE) {
            for (Iterator<EncyclopediaWarplane> it = warplanes.iterator(); it.hasNext();) {
                if (!isSameKind(it.next(), warplane)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * The feature's value of each given warplane by its id; warplanes without a value are left
     * out.
     */
    public static Map<Long, Double> mapFeatureValues(Map<Long, FeatureSet> featureSets,
            Collection<EncyclopediaWarplane> warplanes, Feature feature) {
        Map<Long, Double> values = new HashMap<Long, Double>();
        for (EncyclopediaWarplane warplane : warplanes) {
            FeatureSet featureSet = featureSets.get(warplane.getWarplaneId());
            if (featureSet != null && featureSet.get(feature) != null) {
                values.put(warplane.getWarplaneId(), featureSet.get(feature));
            }
        }
        return values;
    }
}
