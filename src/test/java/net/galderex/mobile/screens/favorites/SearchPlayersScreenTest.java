/*
 * Tests the player search screen in two modes chosen by EXTRA_SEARCH_FOR. SEARCH_FOR_PLAYER opens
 * a profile, and SEARCH_FOR_COMPARE returns the picked player to the caller. Each test signs in,
 * starts the activity with that extra, and submits queries through the options-menu SearchView. It
 * then waits on the results list, reading rows with the FavoritePlayersScreenTest helpers. The
 * error test changes the global wgn.api.host system property and restores it in a finally block.
 */
package net.galderex.mobile.screens.favorites;

import static net.galderex.mobile.screens.ShellTestSupport.signIn;
import static net.galderex.mobile.screens.ShellTestSupport.startServerAndService;
import static net.galderex.mobile.screens.ShellTestSupport.waitFor;
import static net.galderex.mobile.screens.favorites.FavoritePlayersScreenTest.isShown;
import static net.galderex.mobile.screens.favorites.FavoritePlayersScreenTest.names;
import static net.galderex.mobile.screens.favorites.FavoritePlayersScreenTest.row;
import static net.galderex.mobile.screens.favorites.FavoritePlayersScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import net.galderex.framework.screens.favorites.SearchPlayersActivity;
import net.galderex.mobile.cluster.FavoritePlayers;
import net.galderex.mobile.screens.InnerActivity;
import net.galderex.mobile.screens.MainActivity;
import net.galderex.mobile.screens.ShellTestSupport;
import net.galderex.wowpa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Player search as the favourites screen and the profile start it: WoWPASearchPlayersActivity, against the stand-in
 * server (nicknames starting with "sky": Skyhawk 812 battles, Skyline 54; with "red": RedBaron).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPlayersScreenTest {

    /**
     * The application context, used for message strings and the favourites store.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        startServerAndService();
        context = RuntimeEnvironment.getApplication();
        // Signs in with the same account as the favourites tests, so player ids and names match
        // across both classes.
        signIn("cluster_eu", FavoritePlayersScreenTest.ME, "AceOfAces");
    }

    @Test
    public void searchListsTheMatchingPlayersWithTheirStatistics() {
        WoWPASearchPlayersActivity activity = start(SearchPlayersActivity.SEARCH_FOR_PLAYER);
        // Before any query the screen shows its prompt message.
        assertTrue(isShown(activity, context.getString(R.string.search_player_message)));

        ListView results = search(activity, "sky", 2);
        assertEquals("[Skyhawk, Skyline]", names(results));
        // The battles are polled separately because the statistics can arrive after the names are
        // listed.
        waitFor(() -> text(row(results, "Skyhawk"), R.id.battles).equals("812"));
    }

    @Test
    public void aTooShortQueryShowsItsMessageAndSearchesNothing() {
        WoWPASearchPlayersActivity activity = start(SearchPlayersActivity.SEARCH_FOR_PLAYER);
        // A two-letter query is submitted and is expected to leave the results empty and show the
        // no-matches message.
        searchView(activity).setQuery("ab", true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(isShown(activity, context.getString(R.string.no_matches_found)));
        assertEquals(0, results(activity).getAdapter().getCount());
    }

    @Test
    public void anErrorShowsItsMessageAndSubmittingAgainRetries() {
        WoWPASearchPlayersActivity activity = start(SearchPlayersActivity.SEARCH_FOR_PLAYER);
        String host = System.getProperty("wgn.api.host");
        // Port 1 on the loopback address refuses the connection, so the submitted search fails.
        System.setProperty("wgn.api.host", "127.0.0.1:1");
        try {
            searchView(activity).setQuery("sky", true);
            // The request layer reports a refused connection as a general or a connection error.
            waitFor(() -> isShown(activity, context.getString(R.string.loading_error))
                    || isShown(activity, context.getString(R.string.connection_error)));
        } finally {
            // The host is restored in finally so the retry below, and later tests, reach the
            // working server.
            System.setProperty("wgn.api.host", host);
        }
        // Submitting the same query again, once the host is back, lists both matches, so an error
        // does not block later searches.
        assertEquals("[Skyhawk, Skyline]", names(search(activity, "sky", 2)));
    }

    @Test
    public void historyHintsOfferEarlierSearchesAndTappingOneSearchesIt() {
        WoWPASearchPlayersActivity activity = start(SearchPlayersActivity.SEARCH_FOR_PLAYER);
        search(activity, "sky", 2);
        search(activity, "red", 1);

        // Submitting false only types the text, so no search runs and the hint list can appear. Of
        // the earlier queries, only "sky" starts with "s", leaving one hint.
        searchView(activity).setQuery("s", false);
        ListView hints = (ListView) activity.findViewById(R.id.search_suggestions_list_view);
        waitFor(() -> hints.getAdapter().getCount() == 1);
        assertTrue(hints.isShown());
        View hint = hints.getAdapter().getView(0, null, hints);
        assertEquals("sky", text(hint, R.id.hint));

        // Tapping a hint runs that earlier search, filling the results with the two "sky" matches.
        hints.performItemClick(hint, 0, 0);
        waitFor(() -> results(activity).getAdapter().getCount() == 2);
        assertEquals("[Skyhawk, Skyline]", names(results(activity)));
    }

    @Test
    public void thePageIsKeptAndRestoredWhenItsViewIsRecreated() {
        WoWPASearchPlayersActivity activity = start(SearchPlayersActivity.SEARCH_FOR_PLAYER);
        ListView before = search(activity, "sky", 2);
        waitFor(() -> text(row(before, "Skyhawk"), R.id.battles).equals("812"));

        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.fragment_container);
        // Detaching and reattaching the fragment destroys and recreates its view, without a new
        // search being submitted.
        manager.beginTransaction().detach(fragment).commit();
        shadowOf(Looper.getMainLooper()).idle();
        manager.beginTransaction().attach(fragment).commit();
        shadowOf(Looper.getMainLooper()).idle();

        ListView after = results(activity);
        // A different ListView instance proves the view was rebuilt. The same names and battles
        // must then come from kept state.
        assertFalse(before == after);
        assertTrue(after.isShown());
        assertEquals("[Skyhawk, Skyline]", names(after));
        assertEquals("812", text(row(after, "Skyhawk"), R.id.battles));
    }

    @Test
    public void theStarOfAResultAddsAndRemovesTheFavourite() {
        WoWPASearchPlayersActivity activity = start(SearchPlayersActivity.SEARCH_FOR_PLAYER);
        ListView results = search(activity, "red", 1);

        // The star toggles the favourite in the store, and the indicator's selected state shows
        // it.
        row(results, "RedBaron").findViewById(R.id.indicator_view).performClick();
        assertTrue(FavoritePlayers.getFavoriteIds(context).contains(500002L));
        assertTrue(row(results, "RedBaron").findViewById(R.id.indicator_view).isSelected());

        row(results, "RedBaron").findViewById(R.id.indicator_view).performClick();
        assertTrue(FavoritePlayers.getFavoriteIds(context).isEmpty());
        // Unstarring here keeps the row, since the list holds search results, not favourites.
        assertEquals(1, results.getAdapter().getCount());
    }

    @Test
    public void pickingAResultOpensItsProfile() {
        WoWPASearchPlayersActivity activity = start(SearchPlayersActivity.SEARCH_FOR_PLAYER);
        row(search(activity, "red", 1), "RedBaron").performClick();

        // In player mode the profile is started for result, with the account id and name as
        // extras.
        ShadowActivity.IntentForResult profile = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InnerActivity.class.getName(), profile.intent.getComponent().getClassName());
        assertEquals(MainActivity.ACTION_ANOTHER_PROFILE, profile.intent.getAction());
        assertEquals(500002L, profile.intent.getLongExtra("KEY_ACCOUNT_ID", 0));
        assertEquals("RedBaron", profile.intent.getStringExtra("KEY_PLAYER_NAME"));
    }

    @Test
    public void pickingAResultForTheCallerReturnsIt() {
        WoWPASearchPlayersActivity activity = start(SearchPlayersActivity.SEARCH_FOR_COMPARE);
        row(search(activity, "red", 1), "RedBaron").performClick();

        // In compare mode picking a row finishes the activity with RESULT_OK and the player's id
        // and name in the result.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(500002L, result.getLongExtra(SearchPlayersActivity.EXTRA_KEY_ACCOUNT_ID, 0));
        assertEquals("RedBaron", result.getStringExtra(SearchPlayersActivity.EXTRA_KEY_PLAYER_NAME));
    }

    /**
     * Starts the activity with no action and only the search-mode extra.
     */
    private static WoWPASearchPlayersActivity start(String mode) {
        Bundle extras = new Bundle();
        extras.putString(SearchPlayersActivity.EXTRA_SEARCH_FOR, mode);
        return ShellTestSupport.start(WoWPASearchPlayersActivity.class, null, extras);
    }

    private static SearchView searchView(Activity activity) {
        // The SearchView is the action view of the options menu's search item.
        return (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.search).getActionView();
    }

    private static ListView results(Activity activity) {
        return (ListView) activity.findViewById(R.id.search_results_list_view);
    }

    /** Submits the query as the keyboard's search key does and waits for the given number of results. */
    private static ListView search(Activity activity, String query, int count) {
        // Submits as the keyboard's search key does. The wait needs both the count and the
        // lowercased names containing the query, so results left from the previous query cannot
        // satisfy it: after "sky", "red" waits until a name contains "red".
        searchView(activity).setQuery(query, true);
        waitFor(() -> results(activity).getAdapter().getCount() == count && names(results(activity)).toLowerCase()
                .contains(query));
        return results(activity);
    }
}
