/*
 * Follows the path from a warplane's specifications into the leaderboard of one characteristic and
 * back. The test opens the Yak-1 screen through FeaturesTest's helpers and taps its hit points
 * row. It builds the leaderboard activity from the intent that tap started, reads every adapter
 * row as "name value", and then taps a row to check the comparison intent it produces.
 */
package net.galderex.mobile.screens.encyclopedia.leaderboard;

import static net.galderex.mobile.screens.ShellTestSupport.enterAsGuest;
import static net.galderex.mobile.screens.ShellTestSupport.screen;
import static net.galderex.mobile.screens.ShellTestSupport.startServerAndService;
import static net.galderex.mobile.screens.ShellTestSupport.waitUntil;
import static net.galderex.mobile.screens.encyclopedia.features.FeaturesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import net.galderex.mobile.objectmodel.Feature;
import net.galderex.mobile.objectmodel.FeatureSet;
import net.galderex.mobile.screens.InnerActivity;
import net.galderex.mobile.screens.MainActivity;
import net.galderex.mobile.screens.encyclopedia.features.FeaturesTest;
import net.galderex.wowpa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The leaderboard of one characteristic, opened from a warplane's specifications.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    @Before
    public void setUp() throws Exception {
        // Same fresh server, service and guest session as FeaturesTest, which the features screen
        // opened below depends on.
        startServerAndService();
        enterAsGuest("cluster_eu");
    }

    @Test
    public void ranksComparableWarplanesAndARowOpensTheComparison() throws Exception {
        InnerActivity features = FeaturesTest.open(FeaturesTest.yak1(null, null, null));
        // Robolectric records the started intent instead of launching it. The test therefore
        // builds the leaderboard activity itself from that intent.
        FeaturesTest.row(features, Feature.HP).performClick();
        Intent opened = shadowOf(features).getNextStartedActivity();
        assertEquals(MainActivity.ACTION_LEADERBOARD, opened.getAction());

        InnerActivity board = Robolectric.buildActivity(InnerActivity.class, opened).setup().get();
        final ListView list = (ListView) screen(board).getView().findViewById(R.id.list_view);
        // The adapter is only set once the ranking has loaded, so its presence is the ready
        // signal.
        assertTrue("leaderboard shown", waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        }));
        ListAdapter adapter = list.getAdapter();
        List<String> ranking = new ArrayList<String>();
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing no convertView keeps each row a separate view, so the rows kept in the list
            // can be clicked later.
            View row = adapter.getView(i, null, list);
            rows.add(row);
            ranking.add(text(row, R.id.warplane_name) + " " + text(row, R.id.value));
        }
        // Only the tier V fighters, best hit points first.
        assertEquals(Arrays.asList("Spitfire I 457", "Bf 109 E 440", "Yak-1 431", "A6M2 Zero 429",
                "P-40 Flying Tiger 428"), ranking);
        assertEquals("10", text(rows.get(0), R.id.estimate_value));

        // Row 1 is the Bf 109 E (id 2002). Its specifications open compared against the Yak-1 (id
        // 1003, hp 431), with the leaderboard number 1.
        rows.get(1).performClick();
        Intent compare = shadowOf(board).getNextStartedActivity();
        assertEquals(MainActivity.ACTION_ENC_WARPLANE_FEATURES, compare.getAction());
        assertEquals(2002L, compare.getLongExtra("KEY_WARPLANE_ID", 0));
        assertEquals(1003L, compare.getLongExtra("KEY_WARPLANE_TO_COMPARE_ID", 0));
        assertEquals("Yak-1", compare.getStringExtra("KEY_WARPLANE_TO_COMPARE_NAME"));
        assertEquals(431.0, ((FeatureSet) compare.getSerializableExtra("KEY_FEATURE_SET_TO_COMPARE")).get(Feature.HP), 0);
        assertEquals(1, compare.getIntExtra("KEY_LEADERBOARD_NUMBER", 0));
    }
}
