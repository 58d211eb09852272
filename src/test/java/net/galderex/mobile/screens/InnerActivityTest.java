/*
 * Drives InnerActivity the way MainActivity opens it for another player's profile. It runs against
 * the StubServer and the bound LoadingService, with a logged-in account. It checks that the
 * profile arrives with the clicked player's id and name, that home closes the inner screen, and
 * that a drawer entry goes back to MainActivity.
 */
package net.galderex.mobile.screens;

import static net.galderex.mobile.screens.ShellTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.galderex.mobile.screens.profile.ProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Inner screens: another player's profile opened from the main screen, up back to it, and the
 * drawer's items returning to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerActivityTest {

    @Before
    public void setUp() throws Exception {
        startServerAndService();
        logIn(500001L, "Skyhawk", "skyhawk-token-0001");
    }

    /** As MainActivity.onPlayerClicked (a tap in the players list) starts it. */
    private InnerActivity openAnotherProfile() {
        // The players screen is opened first because onPlayerClicked starts the inner screen from
        // MainActivity. Robolectric only records started activities, so the recorded intent is
        // then built into a new InnerActivity.
        MainActivity main = start(MainActivity.class, MainActivity.ACTION_PLAYERS);
        main.onPlayerClicked(500002L, "RedBaron");
        Intent intent = shadowOf(main).getNextStartedActivity();
        InnerActivity inner = Robolectric.buildActivity(InnerActivity.class, intent).setup().get();
        // Lets the work posted to the main looper run before the test reads the fragment and
        // title.
        idle();
        return inner;
    }

    @Test
    public void anotherProfileOpensInAnInnerScreenAndUpClosesIt() throws Exception {
        InnerActivity inner = openAnotherProfile();
        assertEquals(MainActivity.ACTION_ANOTHER_PROFILE, inner.getIntent().getAction());
        assertTrue(screen(inner) instanceof ProfileFragment);
        // The clicked account id reaches the profile fragment as its KEY_ACCOUNT_ID argument, and
        // the clicked nickname becomes the title.
        assertEquals(500002L, screen(inner).getArguments().getLong("KEY_ACCOUNT_ID"));
        assertEquals("RedBaron", title(inner).toString());

        // The action bar's home button finishes the inner screen.
        inner.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(inner.isFinishing());
    }

    @Test
    public void drawerItemReturnsToTheMainScreenOnceTheDrawerHasClosed() throws Exception {
        InnerActivity inner = openAnotherProfile();
        openDrawer(inner);

        menuItem(inner, "Encyclopedia").performClick();
        // The next screen is started only after the drawer has closed, which settle runs through.
        settle(inner);
        Intent next = shadowOf(inner).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.ACTION_ENCYCLOPEDIA, next.getAction());
        // FLAG_ACTIVITY_CLEAR_TOP brings back the existing MainActivity under the inner screen
        // instead of stacking a new one on top.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
