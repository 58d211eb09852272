/*
 * Exercises the profile screens against the server started in setUp, signed in on the EU cluster
 * as account 500001. It covers the summary statistics with chart switch and pull-to-refresh, the
 * sorted warplanes list, the tab divider spacing, another player's empty profile, and the
 * favourite star. Each test starts an activity through ShellTestSupport.start, reaches the
 * ProfileFragment through screen(), and uses waitUntil for data that loads off the main thread.
 * Chart type, sort order and favourites are read back from preferences. Starting the same screen
 * again shows that the saved choice comes back.
 */
package net.galderex.mobile.screens.profile;

import static net.galderex.mobile.screens.ShellTestSupport.screen;
import static net.galderex.mobile.screens.ShellTestSupport.signIn;
import static net.galderex.mobile.screens.ShellTestSupport.start;
import static net.galderex.mobile.screens.ShellTestSupport.startServerAndService;
import static net.galderex.mobile.screens.ShellTestSupport.texts;
import static net.galderex.mobile.screens.ShellTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import net.galderex.mobile.cluster.FavoritePlayers;
import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.screens.InnerActivity;
import net.galderex.mobile.screens.MainActivity;
import net.galderex.mobile.screens.WarplaneScreenArgs;
import net.galderex.wowpa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile jobs on the stand-in server, signed in as Skyhawk (500001, friends 500002-500004):
 * the summary with its chart, the warplanes list with its sort, another player's profile and the
 * favourite star.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProfileScreensTest {

    private Context mContext;

    @Before
    public void setUp() throws Exception {
        startServerAndService();
        // This sign-in sets the account the profile action shows, which also counts as "oneself"
        // in the star test.
        signIn("cluster_eu", 500001L, "Skyhawk");
        mContext = RuntimeEnvironment.getApplication();
    }

    private static ProfileFragment profile(FragmentActivity activity) {
        return screen(activity);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryShowsStatisticsAndTheChartSwitchIsSavedAndPullReloads() throws Exception {
        MainActivity activity = start(MainActivity.class, MainActivity.ACTION_PROFILE, null);
        // The summary view exists right after start, but its rows fill later, hence the wait on
        // the child count.
        final View summary = profile(activity).summaryFragment.getView();
        final ViewGroup overall = (ViewGroup) summary.findViewById(R.id.overall_results_container);
        // Four rows in the overall results show that the statistics have arrived.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return overall.getChildCount() == 4;
            }
        }));
        assertEquals("Battles fought", text(overall.getChildAt(0), R.id.list_first_item));
        assertEquals("812", text(overall.getChildAt(0), R.id.list_second_item));
        // 429 wins of 812 battles: 429 / 812 = 0.52832, shown with two decimals as 52.83%.
        assertEquals("429 (52.83%)", text(overall.getChildAt(1), R.id.list_second_item));
        assertEquals("Battles by nation", text(summary, R.id.chart_title));

        // The switch moves from the nation chart to the class chart and stores index 1 under
        // KEY_CHART_TYPE in WG_PREFS.
        summary.findViewById(R.id.switch_chart_btn).performClick();
        assertEquals("Battles by class", text(summary, R.id.chart_title));
        assertEquals(1, mContext.getSharedPreferences("WG_PREFS", Context.MODE_PRIVATE).getInt("KEY_CHART_TYPE", 0));

        // the pull reloads and then ends the refresh indicator
        final SwipeRefreshLayout pull = (SwipeRefreshLayout) summary.findViewById(R.id.scroll_view).getParent();
        // The SwipeRefreshLayout is the scroll view's parent. Setting it refreshing first lets the
        // test see refresh() turn the indicator off when the reload ends.
        pull.setRefreshing(true);
        profile(activity).summaryFragment.refresh();
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !pull.isRefreshing();
            }
        }));
        // After the reload the same value shows, so refresh rebuilt the rows from the same data.
        assertEquals("812", text(overall.getChildAt(0), R.id.list_second_item));

        // the saved chart comes back on the next visit
        MainActivity again = start(MainActivity.class, MainActivity.ACTION_PROFILE, null);
        // The second start reads the saved chart type and opens on the class chart.
        assertEquals("Battles by class", text(profile(again).summaryFragment.getView(), R.id.chart_title));
    }

    @Test
    public void warplanesAreListedSortedFromThePopupAndOpenTheirSpecifications() throws Exception {
        MainActivity activity = start(MainActivity.class, MainActivity.ACTION_PROFILE, null);
        final View warplanes = profile(activity).warplanesFragment.getView();
        final ListView list = (ListView) warplanes.findViewById(R.id.listview);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The account's ten planes fill the adapter.
                return list.getAdapter().getCount() == 10;
            }
        }));
        // by tier: La-7 (VII) first
        assertEquals("Tier", text(warplanes, R.id.sorting_option));
        // The row is built from the adapter directly rather than read from the list's children, so
        // it exists whether or not the list has laid out.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("La-7", text(first, R.id.name));
        // 53.89% of 180 battles means 97 wins: 97 / 180 = 0.53889.
        assertEquals("180 battles\n53.89% victories", text(first, R.id.battles));

        // Clicking a plane starts the encyclopedia features screen for its id, 1004 for the La-7.
        first.performClick();
        Intent features = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.ACTION_ENC_WARPLANE_FEATURES, features.getAction());
        assertEquals(1004L, features.getLongExtra("KEY_WARPLANE_ID", 0));

        warplanes.findViewById(R.id.sorting).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView options = (ListView) popup.findViewById(R.id.list);
        // Option 0 of the popup is the nation sort. Idling the main looper afterwards applies the
        // new order.
        options.getAdapter().getView(0, null, options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // by nation: USSR, Germany, Japan, UK, China groups
        assertEquals("Nation", text(warplanes, R.id.sorting_option));
        // Grouped by nation, the adapter holds five group entries instead of ten planes.
        assertEquals(5, list.getAdapter().getCount());
        // The choice is stored as "sort_nation", and the next profile start shows it again.
        assertEquals("sort_nation", Prefs.getString(mContext, "KEY_WARPLANE_SORTING_OPTION", null));

        MainActivity again = start(MainActivity.class, MainActivity.ACTION_PROFILE, null);
        assertEquals("Nation", text(profile(again).warplanesFragment.getView(), R.id.sorting_option));
    }

    @Test
    public void theTabStripMakesRoomForItsDividerBetweenTabs() throws Exception {
        MainActivity activity = start(MainActivity.class, MainActivity.ACTION_PROFILE, null);
        // The first child of the indicator is the LinearLayout that holds the tabs.
        LinearLayout strip = (LinearLayout) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        ShapeDrawable divider = new ShapeDrawable();
        // A divider 4 px wide is set, and the strip is then measured with unspecified size in both
        // directions.
        divider.setIntrinsicWidth(4);
        strip.setDividerDrawable(divider);
        strip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The first tab gets no left margin and the second gets exactly the divider width, so room
        // is made only between tabs.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) strip.getChildAt(0).getLayoutParams()).leftMargin);
        assertEquals(4, ((ViewGroup.MarginLayoutParams) strip.getChildAt(1).getLayoutParams()).leftMargin);
    }

    @Test
    public void anotherPlayersProfileSpeaksOfThatPlayer() throws Exception {
        // createProfileBundle carries the id and name that set the title and the fragment's
        // accountId.
        InnerActivity activity = start(InnerActivity.class, MainActivity.ACTION_ANOTHER_PROFILE,
                WarplaneScreenArgs.createProfileBundle(500005L, "NightWitch"));
        assertEquals("NightWitch", activity.getActionBar().getTitle().toString());
        final ProfileFragment profile = profile(activity);
        assertEquals(500005L, profile.accountId);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // 500005 has neither battles nor aircraft, so both empty-state texts must appear
                // somewhere in the fragment's view tree.
                return texts(profile.getView()).contains("This player has not fought any battles yet")
                        && texts(profile.getView()).contains("This player has no aircraft yet");
            }
        }));
    }

    @Test
    public void theStarMarksAFavouriteButNotForFriendsOrOneself() throws Exception {
        final ProfileFragment stranger = profile(start(InnerActivity.class, MainActivity.ACTION_ANOTHER_PROFILE,
                WarplaneScreenArgs.createProfileBundle(500005L, "NightWitch")));
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The star menu item exists only after the profile has loaded, so the test waits
                // until it exists and is visible.
                return stranger.favoriteMenuItem != null && stranger.favoriteMenuItem.isVisible();
            }
        }));
        // Each click toggles 500005 in the favourite id set: the first adds it, the second removes
        // it.
        stranger.favoriteIcon.performClick();
        assertTrue(FavoritePlayers.getFavoriteIds(mContext).contains(500005L));
        stranger.favoriteIcon.performClick();
        assertFalse(FavoritePlayers.getFavoriteIds(mContext).contains(500005L));

        // Storing 500002 as a friend before its profile starts is what hides the star there.
        Prefs.putLongSet(mContext, "KEY_FRIEND_IDS", java.util.Arrays.asList(500002L));
        ProfileFragment friend = profile(start(InnerActivity.class, MainActivity.ACTION_ANOTHER_PROFILE,
                WarplaneScreenArgs.createProfileBundle(500002L, "RedBaron")));
        ProfileFragment self = profile(start(InnerActivity.class, MainActivity.ACTION_ANOTHER_PROFILE,
                WarplaneScreenArgs.createProfileBundle(500001L, "Skyhawk")));
        // A real sleep lets the background loads of both profiles finish before the looper
        // delivers their results.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(friend.favoriteMenuItem.isVisible());
        assertFalse(self.favoriteMenuItem.isVisible());
        // For the signed-in account itself, no star icon is created at all.
        assertNull(self.favoriteIcon);
    }
}
