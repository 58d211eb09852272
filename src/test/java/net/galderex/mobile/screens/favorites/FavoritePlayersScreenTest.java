/*
 * Tests the favourite players list that MainActivity shows for ACTION_PLAYERS. Each test signs in
 * and seeds favourites through FavoritePlayers and friend ids through the KEY_FRIEND_IDS pref
 * before start(). It then waits until the list adapter holds the expected number of rows. Rows are
 * mostly read through the adapter's getView with no convertView, so the helpers see every entry
 * whether or not it is on screen. The package-visible helpers row, names, text and isShown are
 * also used by SearchPlayersScreenTest.
 */
package net.galderex.mobile.screens.favorites;

import static net.galderex.mobile.screens.ShellTestSupport.choose;
import static net.galderex.mobile.screens.ShellTestSupport.signIn;
import static net.galderex.mobile.screens.ShellTestSupport.startServerAndService;
import static net.galderex.mobile.screens.ShellTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import net.galderex.framework.screens.favorites.SearchPlayersActivity;
import net.galderex.mobile.cluster.FavoritePlayers;
import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.screens.InnerActivity;
import net.galderex.mobile.screens.MainActivity;
import net.galderex.mobile.screens.ShellTestSupport;
import net.galderex.wowpa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The favourite players screen as the drawer opens it: MainActivity with ACTION_PLAYERS, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritePlayersScreenTest {

    /** Signed in as AceOfAces; RedBaron (392 battles, 210 wins), Skyhawk (812, 429), Skyline (54, 24) are on the server. */
    static final long ME = 500003L;

    /**
     * The application context, through which favourites and prefs are written before the activity
     * starts.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        startServerAndService();
        context = RuntimeEnvironment.getApplication();
        // Each test runs signed in as ME; seeding happens after this and before start().
        signIn("cluster_eu", ME, "AceOfAces");
    }

    @Test
    public void listsFavouritesAndFriendsWithBattlesAndWinRate() {
        FavoritePlayers.addFavorite(context, 500002L);
        Prefs.putLongSet(context, "KEY_FRIEND_IDS", Collections.singleton(500004L));
        // One favourite and one friend give two rows, so both sources are listed.
        ListView list = loadedList(start(), 2);

        View redBaron = row(list, "RedBaron");
        assertEquals("392", text(redBaron, R.id.battles));
        // Win rate is wins over battles to two decimals: 210 / 392 = 0.535714..., shown as
        // "53.57%".
        assertEquals("53.57%", text(redBaron, R.id.wins));
        assertEquals("54", text(row(list, "Skyline"), R.id.battles));
    }

    @Test
    public void anEmptyListShowsItsMessage() {
        final MainActivity activity = start();
        // With nothing seeded, the empty-list message is awaited; it must be in a shown view, not
        // merely in the layout.
        waitFor(() -> isShown(activity, context.getString(R.string.no_favorite_players)));
    }

    @Test
    public void sortsByBattlesAndWinRate() {
        FavoritePlayers.addFavorite(context, 500002L);
        FavoritePlayers.addFavorite(context, 500001L);
        Prefs.putLongSet(context, "KEY_FRIEND_IDS", Collections.singleton(500004L));
        MainActivity activity = start();
        // Favourites 500002 and 500001 and friend 500004 appear as RedBaron, Skyhawk and Skyline,
        // in this default order.
        ListView list = loadedList(activity, 3);
        assertEquals("[RedBaron, Skyhawk, Skyline]", names(list));

        // Sort position 1 orders by battles: Skyhawk 812, RedBaron 392, Skyline 54.
        chooseSortOrder(activity, 1);
        assertEquals("[Skyhawk, RedBaron, Skyline]", names(list));
        // Sort position 2 orders by win rate: 210/392, 429/812 and 24/54.
        chooseSortOrder(activity, 2);
        // 53.57% before 52.83% before 44.44%
        assertEquals("[RedBaron, Skyhawk, Skyline]", names(list));
    }

    @Test
    public void aFriendsIconAfterSortingLeavesTheFavouritesAsTheyAre() {
        // Here RedBaron is the friend, while Skyline and Skyhawk are the favourites.
        FavoritePlayers.addFavorite(context, 500004L);
        FavoritePlayers.addFavorite(context, 500001L);
        Prefs.putLongSet(context, "KEY_FRIEND_IDS", Collections.singleton(500002L));
        MainActivity activity = start();
        ListView list = loadedList(activity, 3);
        chooseSortOrder(activity, 1);
        chooseSortOrder(activity, 2);

        // The row views the list shows, reused across the sorts.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Unlike row(), this loop clicks the list's own child views, which the two sorts have
            // reused. The test thus checks the listeners those reused views carry.
            if ("RedBaron".equals(text(list.getChildAt(i), R.id.name))) {
                list.getChildAt(i).findViewById(R.id.indicator_view).performClick();
            }
        }
        // Idling lets any work posted by the click run before the favourites and order are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The favourites keep exactly their seeded ids, and the order stays the win-rate order
        // chosen last.
        assertEquals(new HashSet<Long>(Arrays.asList(500001L, 500004L)), FavoritePlayers.getFavoriteIds(context));
        assertEquals("[RedBaron, Skyhawk, Skyline]", names(list));
    }

    @Test
    public void unstarringTheLastFavouriteRemovesItsRowAndShowsTheEmptyMessage() {
        FavoritePlayers.addFavorite(context, 500002L);
        MainActivity activity = start();
        ListView list = loadedList(activity, 1);

        // The row is a fresh view from the adapter, yet its indicator click still changes the
        // stored favourites and the list.
        row(list, "RedBaron").findViewById(R.id.indicator_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Removing the last favourite empties the adapter, clears the store and shows the empty
        // message.
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(FavoritePlayers.getFavoriteIds(context).isEmpty());
        assertTrue(isShown(activity, context.getString(R.string.no_favorite_players)));
    }

    @Test
    public void tappingARowOpensThatPlayersProfile() {
        FavoritePlayers.addFavorite(context, 500002L);
        MainActivity activity = start();
        row(loadedList(activity, 1), "RedBaron").performClick();

        // The profile opens as a plain start of InnerActivity, carrying the player's account id
        // and name as extras.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(InnerActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(MainActivity.ACTION_ANOTHER_PROFILE, profile.getAction());
        assertEquals(500002L, profile.getLongExtra("KEY_ACCOUNT_ID", 0));
        assertEquals("RedBaron", profile.getStringExtra("KEY_PLAYER_NAME"));
    }

    @Test
    public void searchOpensThePlayerSearchAndTheListFollowsTheFavouritesChangedThere() {
        FavoritePlayers.addFavorite(context, 500002L);
        MainActivity activity = start();
        final ListView list = loadedList(activity, 1);

        // The search screen is started for result and set to player-search mode.
        Intent search = openSearch(activity);
        assertEquals(WoWPASearchPlayersActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(SearchPlayersActivity.SEARCH_FOR_PLAYER, search.getStringExtra(SearchPlayersActivity.EXTRA_SEARCH_FOR));

        // Starred on the search screen, then back.
        FavoritePlayers.addFavorite(context, 500001L);
        // The search screen returns with RESULT_CANCELED and no data, yet the list is expected to
        // reload from the store.
        shadowOf(activity).receiveResult(search, Activity.RESULT_CANCELED, null);
        // The list grows asynchronously, so the count is polled rather than read after idling.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("[RedBaron, Skyhawk]", names(list));

        // Unstarred there, then back.
        FavoritePlayers.removeFavorite(context, 500002L);
        shadowOf(activity).receiveResult(openSearch(activity), Activity.RESULT_CANCELED, null);
        // Shrinking the list is expected after a single looper idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Skyhawk]", names(list));

        // The last one unstarred there: the list is empty and says so.
        FavoritePlayers.removeFavorite(context, 500001L);
        shadowOf(activity).receiveResult(openSearch(activity), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(isShown(activity, context.getString(R.string.no_favorite_players)));
    }

    /**
     * The search entry is the action view of the menu_search item; the intent it starts for result
     * is returned so a test can answer it.
     */
    private static Intent openSearch(MainActivity activity) {
        shadowOf(activity).getOptionsMenu().findItem(R.id.menu_search).getActionView().performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static MainActivity start() {
        // Opens MainActivity with ACTION_PLAYERS through ShellTestSupport.start.
        return ShellTestSupport.start(MainActivity.class, MainActivity.ACTION_PLAYERS);
    }

    /**
     * Taps the sort action view, idles so the chooser is shown, then picks the entry at position
     * through ShellTestSupport.choose.
     */
    private static void chooseSortOrder(MainActivity activity, int position) {
        shadowOf(activity).getOptionsMenu().findItem(R.id.menu_sort_players).getActionView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose(position);
    }

    /**
     * The adapter can still be null before data arrives, so the wait checks for null before
     * counting rows.
     */
    private static ListView loadedList(MainActivity activity, final int rows) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        final ListView list = (ListView) fragment.getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    static View row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convertView makes the adapter build a new view, separate from
            // the list's displayed children.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(text(row, R.id.name))) {
                return row;
            }
        }
        // The failure message lists every name, so a mismatch shows what was actually loaded.
        throw new AssertionError(name + " not listed: " + names(list));
    }

    /**
     * Formats the names with Arrays.toString, e.g. "[RedBaron, Skyhawk, Skyline]".
     */
    static String names(ListView list) {
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = text(list.getAdapter().getView(i, null, list), R.id.name);
        }
        return Arrays.toString(names);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Whether a shown view of the activity displays exactly this text. */
    static boolean isShown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of the view tree; isShown requires the view and all its ancestors to be
     * visible and attached.
     */
    private static boolean find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
