package net.galderex.mobile.screens.profile.summary;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galderex.mobile.customwidget.ChartEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wgn.api.wotobject.Warplane;
import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

/**
 * The battles chart sums the player's battles per nation, class or tier, one bar per value in
 * enum (or tier) order, leaving out planes the encyclopedia does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartGroupingTest {

    private final List<Warplane> mPlanes = new ArrayList<Warplane>();
    private final Map<Long, EncyclopediaWarplane> mEncyclopedia = new HashMap<Long, EncyclopediaWarplane>();

    private void plane(Long id, int battles, WarplaneNation nation, WarplaneClass cls, int level) {
        Warplane w = new Warplane();
        w.setWarplaneId(id);
        w.setBattles(battles);
        w.setWins(0);
        mPlanes.add(w);
        if (id != null && nation != null) {
            EncyclopediaWarplane e = new EncyclopediaWarplane();
            e.setWarplaneId(id);
            e.setNation(nation);
            e.setWarplaneClass(cls);
            e.setLevel(level);
            mEncyclopedia.put(id, e);
        }
    }

    @SuppressWarnings("unchecked")
    private List<Integer> bars(String builder) throws Exception {
        Method m = SummaryFragment.class.getDeclaredMethod(builder, List.class, Map.class);
        m.setAccessible(true);
        List<Integer> values = new ArrayList<Integer>();
        for (ChartEntry entry : (List<ChartEntry>) m.invoke(null, mPlanes, mEncyclopedia)) {
            values.add(entry.color);
        }
        return values;
    }

    @Test
    public void battlesAreSummedPerNationClassAndTier() throws Exception {
        plane(1L, 10, WarplaneNation.USSR, WarplaneClass.FIGHTER, 5);
        plane(2L, 5, WarplaneNation.USSR, WarplaneClass.ASSAULT, 6);
        plane(3L, 7, WarplaneNation.GERMANY, WarplaneClass.FIGHTER, 5);
        plane(4L, 3, WarplaneNation.CHINA, WarplaneClass.FIGHTER_HEAVY, 10);
        // unknown to the encyclopedia, and without an id: not counted
        plane(5L, 100, null, null, 0);
        plane(null, 100, WarplaneNation.USA, WarplaneClass.FIGHTER, 1);

        // USSR, GERMANY, USA, JAPAN, UK, CHINA
        assertEquals(Arrays.asList(15, 7, 0, 0, 0, 3), bars("buildNationsChartData"));
        // FIGHTER, FIGHTER_HEAVY, ASSAULT
        assertEquals(Arrays.asList(17, 3, 5), bars("buildClassChartData"));
        // tiers I..X
        assertEquals(Arrays.asList(0, 0, 0, 0, 17, 5, 0, 0, 0, 3), bars("buildLevelChartData"));
    }
}
