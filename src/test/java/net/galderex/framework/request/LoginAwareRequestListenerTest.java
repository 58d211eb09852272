/*
 * Checks that a LoginAwareRequestListener passes results, and errors other than a refused token,
 * straight to the wrapped listener. It also checks that it neither opens the login screen nor
 * finishes the activity. The test runs against a Robolectric-built activity, and a list records
 * what the wrapped listener receives.
 */
package net.galderex.framework.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import net.galderex.mobile.cluster.WoWPAClusterProvider;
import net.galderex.mobile.screens.login.WoWPALoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wgn.api.request.RequestListener;
import wgn.api.request.errors.APIError;
import wgn.api.request.errors.ConnectionError;
import wgn.api.request.errors.GeneralError;

/**
 * Only the errors of a refused access token lead to the login screen; every result reaches the
 * screen's own listener.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAwareRequestListenerTest {

    @Test
    public void otherErrorsAndResultsOnlyReachTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> received = new ArrayList<Object>();
        // The wrapped listener only records calls, so the size of the list counts the results and
        // errors that were forwarded.
        RequestListener listener = new LoginAwareRequestListener(new RequestListener() {
            public void onSuccess(Object object) {
                received.add(object);
            }

            public void onError(wgn.api.request.errors.Error error) {
                received.add(error);
            }
        }, activity, WoWPALoginActivity.class, new WoWPAClusterProvider());

        listener.onSuccess("account");
        listener.onError(ConnectionError.CONNECTION_ERROR);
        listener.onError(GeneralError.GENERAL_ERROR);
        // An API error that has nothing to do with the token must be forwarded like the connection
        // and general errors.
        listener.onError(APIError.ACCOUNT_ID_NOT_SPECIFIED);

        // One success plus three errors; if any one were swallowed, the count would fall below
        // four.
        assertEquals(4, received.size());
        // No started intent and no finishing together show that the login redirect never ran.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
