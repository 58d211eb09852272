/*
 * Calls SummaryFragment's private static chart builders by reflection on a hand-made list of
 * played planes and an encyclopedia map, then checks each bar's battle sum. A second test gives a
 * HorizontalChartView current and previous entries, reads the computed deltas by reflection, and
 * draws the chart once.
 */
package net.galderex.mobile.screens.profile.summary;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View.MeasureSpec;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galderex.mobile.customwidget.ChartEntry;
import net.galderex.mobile.customwidget.HorizontalChartView;
import net.galderex.wowpa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /**
     * mPlanes receives every plane passed to plane(), but mEncyclopedia only those with both an id
     * and a nation.
     */
    private final List<Warplane> mPlanes = new ArrayList<Warplane>();
    private final Map<Long, EncyclopediaWarplane> mEncyclopedia = new HashMap<Long, EncyclopediaWarplane>();

    private void plane(Long id, int battles, WarplaneNation nation, WarplaneClass cls, int level) {
        Warplane w = new Warplane();
        w.setWarplaneId(id);
        w.setBattles(battles);
        w.setWins(0);
        mPlanes.add(w);
        // A null id or nation keeps the plane out of the map, so the builders see a played plane
        // the encyclopedia does not know.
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
        // The builders take (List, Map). Invoking with a null receiver works only because they are
        // static.
        Method m = SummaryFragment.class.getDeclaredMethod(builder, List.class, Map.class);
        m.setAccessible(true);
        List<Integer> values = new ArrayList<Integer>();
        for (ChartEntry entry : (List<ChartEntry>) m.invoke(null, mPlanes, mEncyclopedia)) {
            // Only the bar values are kept. Labels and bar order come from the builder.
            values.add(entry.value);
        }
        return values;
    }

    @Test
    public void battlesAreSummedPerNationClassAndTier() throws Exception {
        // Nations: USSR 10 + 5 = 15, Germany 7, China 3. Classes: FIGHTER 10 + 7 = 17,
        // FIGHTER_HEAVY 3, ASSAULT 5.
        plane(1L, 10, WarplaneNation.USSR, WarplaneClass.FIGHTER, 5);
        plane(2L, 5, WarplaneNation.USSR, WarplaneClass.ASSAULT, 6);
        plane(3L, 7, WarplaneNation.GERMANY, WarplaneClass.FIGHTER, 5);
        plane(4L, 3, WarplaneNation.CHINA, WarplaneClass.FIGHTER_HEAVY, 10);
        // unknown to the encyclopedia, and without an id: not counted
        plane(5L, 100, null, null, 0);
        // Plane 5 (no encyclopedia entry) and this id-less plane add nothing, so USA stays 0.
        // Tiers: V gets 10 + 7 = 17, VI gets 5, X gets 3, at index level minus one.
        plane(null, 100, WarplaneNation.USA, WarplaneClass.FIGHTER, 1);

        // USSR, GERMANY, USA, JAPAN, UK, CHINA
        assertEquals(Arrays.asList(15, 7, 0, 0, 0, 3), bars("buildNationsChartData"));
        // FIGHTER, FIGHTER_HEAVY, ASSAULT
        assertEquals(Arrays.asList(17, 3, 5), bars("buildClassChartData"));
        // tiers I..X
        assertEquals(Arrays.asList(0, 0, 0, 0, 17, 5, 0, 0, 0, 3), bars("buildLevelChartData"));
    }

    /** Each bar's delta is its change from the previous bar of the same id, also with no indicator icon. */
    @Test
    public void deltasAreTheChangeFromThePreviousValues() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The view gets an explicit chart1ItemHeight of 20dp through a Robolectric attribute set.
        HorizontalChartView chart = new HorizontalChartView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.chart1ItemHeight, "20dp").build());
        List<ChartEntry> now = Arrays.asList(new ChartEntry(context, 0, "USSR", 15, 0, 0, 1),
                new ChartEntry(context, 1, "Germany", 7, 0, 0, 1));
        chart.setItems(now, false);
        // setDelta pairs the entries by id: USSR goes from 10 to 15, and Germany stays at 7.
        chart.setDelta(Arrays.asList(new ChartEntry(context, 0, "USSR", 10, 0, 0, 1),
                new ChartEntry(context, 1, "Germany", 7, 0, 0, 1)));

        // extraValue is private, so the delta is read by reflection: 15 - 10 = 5 and 7 - 7 = 0.
        Field delta = ChartEntry.class.getDeclaredField("extraValue");
        delta.setAccessible(true);
        assertEquals(5, delta.get(now.get(0)));
        assertEquals(0, delta.get(now.get(1)));
        // Measuring at 400 px wide, laying out, and drawing into a bitmap of the measured height
        // runs the drawing path with deltas set; the test passes if none of it throws.
        chart.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        chart.layout(0, 0, 400, chart.getMeasuredHeight());
        chart.draw(new Canvas(Bitmap.createBitmap(400, chart.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
    }
}
