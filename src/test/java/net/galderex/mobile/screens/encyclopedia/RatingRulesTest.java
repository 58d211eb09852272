/*
 * Checks WarplaneFilter and Statistics, which pick the warplanes a characteristic is compared
 * against and turn raw values into ratings on 0..10. It is plain JUnit, since the warplanes are
 * built in memory by plane. Comparability is checked on a list and on a map's values view. Scaling
 * is checked on the worked set 10, 20, 30 and on a map normalised both ways.
 */
package net.galderex.mobile.screens.encyclopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.galderex.mobile.objectmodel.Feature;

import org.junit.Test;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

/**
 * The rules a warplane's characteristics are rated by: which warplanes it is compared with, and
 * how values are scaled onto 0..10 and ranked.
 */
public class RatingRulesTest {

    /**
     * Sets class, tier, premium and gift flags from the arguments, and a name derived from the id;
     * it has package access, so other tests in the package can use it.
     */
    static EncyclopediaWarplane plane(long id, WarplaneClass cls, int level, boolean premium, boolean gift) {
        EncyclopediaWarplane w = new EncyclopediaWarplane();
        w.setWarplaneId(id);
        w.setWarplaneClass(cls);
        w.setLevel(level);
        w.setPremium(premium);
        w.setGift(gift);
        w.setLocalizedName("plane " + id);
        return w;
    }

    @Test
    public void comparableWarplanesAreSameClassAndTierAndForPriceSameCurrency() {
        EncyclopediaWarplane me = plane(1, WarplaneClass.FIGHTER, 5, false, false);
        // Each plane after the first differs from it in one respect only: class, tier, premium or
        // gift.
        List<EncyclopediaWarplane> all = Arrays.asList(me,
                plane(2, WarplaneClass.FIGHTER, 5, false, false),
                plane(3, WarplaneClass.ASSAULT, 5, false, false),
                plane(4, WarplaneClass.FIGHTER, 6, false, false),
                plane(5, WarplaneClass.FIGHTER, 5, true, false),
                plane(6, WarplaneClass.FIGHTER, 5, false, true));

        List<EncyclopediaWarplane> forHp = new ArrayList<EncyclopediaWarplane>(all);
        WarplaneFilter.retainComparableWarplanes(forHp, me, Feature.HP);
        // For HP only class and tier matter: the premium and gift fighters stay, while the assault
        // plane and the tier 6 fighter drop out.
        assertEquals(new HashSet<Long>(Arrays.asList(1L, 2L, 5L, 6L)), ids(forHp));

        List<EncyclopediaWarplane> forPrice = new ArrayList<EncyclopediaWarplane>(all);
        WarplaneFilter.retainComparableWarplanes(forPrice, me, Feature.PRICE);
        // For price, the premium and gift planes drop out as well, leaving only the two regular
        // tier 5 fighters.
        assertEquals(new HashSet<Long>(Arrays.asList(1L, 2L)), ids(forPrice));

        // Works on a live map view, as the specifications screen uses it.
        Map<Long, EncyclopediaWarplane> map = new HashMap<Long, EncyclopediaWarplane>();
        for (EncyclopediaWarplane w : all) {
            map.put(w.getWarplaneId(), w);
        }
        // Removing through values() removes the entries from the map itself, so the key set shows
        // what stayed.
        WarplaneFilter.retainSameClassAndLevel(map.values(), me);
        assertEquals(new HashSet<Long>(Arrays.asList(1L, 2L, 5L, 6L)), map.keySet());
    }

    @Test
    public void valuesScaleFromAverageMinusToPlusMaxDeviation() {
        List<Double> values = Arrays.asList(10.0, 20.0, 30.0);
        // The average of 10, 20 and 30 is 20, and the largest distance from it is 10, so the scale
        // runs from 10 to 30.
        double average = Statistics.average(values);
        double deviation = Statistics.maxAbsDeviation(values);
        assertEquals(20, average, 1e-9);
        assertEquals(10, deviation, 1e-9);
        // Values map linearly onto the range: 10 at the bottom gives 0, 20 in the middle gives 5,
        // and 30 at the top gives 10.
        assertEquals(0, Statistics.scaleValue(10.0, average - deviation, average + deviation, deviation, false), 1e-9);
        assertEquals(5, Statistics.scaleValue(20.0, average - deviation, average + deviation, deviation, false), 1e-9);
        assertEquals(10, Statistics.scaleValue(30.0, average - deviation, average + deviation, deviation, false), 1e-9);
        // Lower is better: the smallest value rates highest.
        assertEquals(10, Statistics.scaleValue(10.0, average - deviation, average + deviation, deviation, true), 1e-9);
        // No value cannot be rated; equal values all rate in the middle.
        assertEquals(-1, Statistics.scaleValue(null, 0, 10, 5, false), 0);
        assertEquals(5, Statistics.scaleValue(7.0, 7, 7, 0, false), 0);
    }

    @Test
    public void normalisedValuesRankTheBestHighest() {
        Map<Long, Double> raw = new LinkedHashMap<Long, Double>();
        raw.put(1L, 100.0);
        raw.put(2L, 200.0);
        raw.put(3L, 600.0);
        // Normalising keeps every key; the largest value, 600, rates 10, and the order of ratings
        // follows the order of values.
        Map<Long, Double> rated = Statistics.normalizeValues(raw, false);
        assertEquals(raw.keySet(), rated.keySet());
        assertEquals(10, rated.get(3L), 1e-9);
        assertTrue(rated.get(1L) < rated.get(2L));
        // With lower as better the order reverses, and the largest value, 600, rates 0.
        Map<Long, Double> reversed = Statistics.normalizeValues(raw, true);
        assertTrue(reversed.get(1L) > reversed.get(2L) && reversed.get(2L) > reversed.get(3L));
        assertEquals(0, reversed.get(3L), 1e-9);
    }

    /**
     * Collects the ids into a set so the checks ignore list order.
     */
    private static HashSet<Long> ids(List<EncyclopediaWarplane> warplanes) {
        HashSet<Long> ids = new HashSet<Long>();
        for (EncyclopediaWarplane w : warplanes) {
            ids.add(w.getWarplaneId());
        }
        return ids;
    }
}
