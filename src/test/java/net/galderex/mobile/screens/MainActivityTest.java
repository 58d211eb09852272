/*
 * Exercises MainActivity against the StubServer with LoadingService bound. It checks which
 * fragment and title each intent action opens, how back and drawer taps depend on whether the
 * drawer is open, how a guest's drawer differs, and what the account block shows once the server
 * answers. setUp resets the server and the app's singletons before every test, so each test
 * creates its own session with logIn or enterAsGuest before starting the activity. Account data
 * arrives after the activity has started, so those tests poll with waitUntil before asserting.
 */
package net.galderex.mobile.screens;

import static net.galderex.mobile.screens.ShellTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.view.KeyEvent;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;

import net.galderex.mobile.cluster.FavoritePlayers;
import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.screens.about.AboutFragment;
import net.galderex.mobile.screens.encyclopedia.list.WoWPAEncyclopediaListFragment;
import net.galderex.mobile.screens.favorites.WoWPAFavoritePlayersFragment;
import net.galderex.mobile.screens.feedback.FeedbackFragment;
import net.galderex.mobile.screens.login.WoWPALoginActivity;
import net.galderex.mobile.screens.profile.ProfileFragment;
import net.galderex.wowpa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wgn.api.persistence.CredentialDB;

/**
 * The main shell: the screen each action opens, back, the navigation drawer and its account block.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so that no session, credential or cluster from an earlier test
        // carries over.
        startServerAndService();
    }

    @Test
    public void eachActionShowsItsScreenAndTitle() throws Exception {
        // A logged-in session is needed for the profile action, whose title is the nickname.
        logIn(500001L, "Skyhawk", "skyhawk-token-0001");
        // Each row gives the action, the fragment class expected in the container, and the action
        // bar title.
        Object[][] cases = {
                {MainActivity.ACTION_PROFILE, ProfileFragment.class, "Skyhawk"},
                {MainActivity.ACTION_PLAYERS, WoWPAFavoritePlayersFragment.class, "Players"},
                {MainActivity.ACTION_ENCYCLOPEDIA, WoWPAEncyclopediaListFragment.class, "Encyclopedia"},
                {MainActivity.ACTION_ABOUT, AboutFragment.class, "About"},
                {MainActivity.ACTION_FEEDBACK, FeedbackFragment.class, "Feedback"}};
        for (Object[] c : cases) {
            // A new activity is started for each action, through an intent as the app does.
            MainActivity activity = start(MainActivity.class, (String) c[0]);
            // The action is used as the assertion message, so a failure names its row.
            assertEquals((String) c[0], c[1], screen(activity).getClass());
            assertEquals((String) c[0], c[2], title(activity).toString());
        }
    }

    @Test
    public void backClosesTheDrawerThenTheScreen() throws Exception {
        enterAsGuest("cluster_eu");
        MainActivity activity = start(MainActivity.class, MainActivity.ACTION_ABOUT);
        openDrawer(activity);
        assertTrue(drawer(activity).isDrawerOpen(GravityCompat.START));

        // A full back press while the drawer is open only starts closing the drawer.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs the close animation so that isDrawerOpen reports the end state.
        settle(activity);
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the drawer closed, back finishes the activity already on key down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemSwitchesTheScreenOnceTheDrawerHasClosed() throws Exception {
        logIn(500001L, "Skyhawk", "skyhawk-token-0001");
        MainActivity activity = start(MainActivity.class, MainActivity.ACTION_ABOUT);
        openDrawer(activity);

        menuItem(activity, "Feedback").performClick();
        // Still the old screen while the drawer closes.
        assertTrue(screen(activity) instanceof AboutFragment);
        // Once the close animation has run, the pending switch to Feedback is applied.
        settle(activity);
        assertTrue(screen(activity) instanceof FeedbackFragment);
        assertEquals("Feedback", title(activity).toString());

        openDrawer(activity);
        // The own item is labelled with the nickname and opens the profile of the logged-in
        // account id.
        menuItem(activity, "Skyhawk").performClick();
        settle(activity);
        assertTrue(screen(activity) instanceof ProfileFragment);
        assertEquals("Skyhawk", title(activity).toString());
        assertEquals(500001L, screen(activity).getArguments().getLong("KEY_ACCOUNT_ID"));
    }

    @Test
    public void tappingTheCurrentScreensItemClosesTheDrawerAndClearsItsSelection() throws Exception {
        enterAsGuest("cluster_eu");
        MainActivity activity = start(MainActivity.class, MainActivity.ACTION_ABOUT);
        openDrawer(activity);
        // The current screen's item is shown selected when the drawer opens.
        View about = menuItem(activity, "About");
        assertTrue(about.isSelected());

        about.performClick();
        settle(activity);
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START));
        assertFalse(about.isSelected());
    }

    @Test
    public void guestDrawerOffersLoginInsteadOfProfileAccountAndLogout() throws Exception {
        enterAsGuest("cluster_eu");
        MainActivity activity = start(MainActivity.class, MainActivity.ACTION_ABOUT);
        openDrawer(activity);
        // For a guest, the own item reads "Log in" and the account block's loading layout is
        // hidden.
        assertEquals("Log in", text(activity, R.id.menu_own_item));
        assertEquals(View.GONE, activity.findViewById(R.id.private_loading_layout).getVisibility());
        // find returns null instead of failing, so it can check that an entry is absent; menuItem
        // would throw.
        assertNull(find(activity.findViewById(R.id.menu), "Log out"));
        // menuItem throws when an entry is missing, so this loop checks that each public entry is
        // still there.
        for (String item : new String[] {"Players", "Encyclopedia", "About", "Feedback"}) {
            menuItem(activity, item);
        }

        // "Log in" starts the login screen with key_logout set.
        menuItem(activity, "Log in").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WoWPALoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key_logout", false));
    }

    @Test
    public void accountBlockShowsTheServerAccountAndItsFriendsLeaveTheFavourites() throws Exception {
        logIn(500001L, "Skyhawk", "skyhawk-token-0001");
        Context context = RuntimeEnvironment.getApplication();
        // 500003 is a friend of Skyhawk on the server, 500005 is not.
        FavoritePlayers.addFavorite(context, 500003L);
        FavoritePlayers.addFavorite(context, 500005L);
        final MainActivity activity = start(MainActivity.class, MainActivity.ACTION_ABOUT);
        openDrawer(activity);

        // Polls until the gold text is filled in, which marks the account data as loaded; after 10
        // s it gives up and the assertion fails.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(activity, R.id.gold_value).length() > 0;
            }
        }));
        // Amounts are grouped by thousands; the premium block shows whole days left, with the
        // number and its label in separate views.
        assertEquals("2,500", text(activity, R.id.gold_value));
        assertEquals("1,250,000", text(activity, R.id.credits_value));
        assertEquals("34,000", text(activity, R.id.exp_value));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_title).getVisibility());
        assertEquals("12", text(activity, R.id.center_label));
        assertEquals("days left", text(activity, R.id.premium_days_left));

        // After loading, the server's friend ids are stored and the favourite that is a friend,
        // 500003, is removed; 500005 is not a friend and stays.
        assertEquals(new HashSet<Long>(Arrays.asList(500002L, 500003L, 500004L)), Prefs.getLongSet(context, "KEY_FRIEND_IDS"));
        assertEquals(Collections.singleton(500005L), FavoritePlayers.getFavoriteIds(context));
    }

    @Test
    public void aStandardAccountShowsNoPremiumTime() throws Exception {
        // The server answers for 500002 with an account that has no premium.
        logIn(500002L, "RedBaron", "redbaron-token-0002");
        final MainActivity activity = start(MainActivity.class, MainActivity.ACTION_ABOUT);
        openDrawer(activity);

        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(activity, R.id.gold_value).length() > 0;
            }
        }));
        assertEquals("150", text(activity, R.id.gold_value));
        // Without premium, the centre label names the account type and both premium views are
        // hidden.
        assertEquals("Standard account", text(activity, R.id.center_label));
        assertEquals(View.GONE, activity.findViewById(R.id.premium_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.premium_days_left).getVisibility());
    }

    @Test
    public void anExpiredLoginSendsTheUserToTheLoginScreen() throws Exception {
        // The server no longer accepts this token, although it is stored as valid.
        logIn(500001L, "Skyhawk", "expired-token-0004");
        final MainActivity activity = start(MainActivity.class, MainActivity.ACTION_ABOUT);

        // The server's rejection of the token ends with the activity finishing once the request
        // has returned.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        }));
        // The user is sent to the login screen and the stored credential is cleared.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WoWPALoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(CredentialDB.getInstance(activity).getCredential());
    }
}
