/*
 * Supplies the app-specific parts of the search screen: the search fragment, how a picked player's
 * profile opens, and where analytics events go.
 */
package net.galderex.mobile.screens.favorites;

import android.content.Intent;

import com.flurry.android.FlurryAgent;

import java.util.Map;

import net.galderex.framework.screens.favorites.SearchPlayersActivity;
import net.galderex.framework.screens.favorites.SearchPlayersFragment;
import net.galderex.mobile.helpers.EventLogger;
import net.galderex.mobile.screens.InnerActivity;
import net.galderex.mobile.screens.WarplaneScreenArgs;

public class WoWPASearchPlayersActivity extends SearchPlayersActivity {

    @Override
    protected void showProfile(long accountId, String nickname) {
        Intent intent = new Intent(this, InnerActivity.class);
        intent.setAction("ACTION_ANOTHER_PROFILE");
        intent.putExtras(WarplaneScreenArgs.createProfileBundle(accountId, nickname));
        // The profile opens in InnerActivity, started for a result with request code 1231 and a
        // bundle built from the account id and nickname.
        startActivityForResult(intent, 1231);
    }

    @Override
    protected SearchPlayersFragment createSearchPlayerFragment() {
        return WoWPASearchPlayersFragment.newInstance();
    }

    @Override
    public void log(String action, String category, String label) {
        EventLogger.logEvent(action, category, label);
    }

    @Override
    public void log(String action, Map<String, String> parameters) {
        // Map-based events go to Flurry as timed events (the true argument), while the
        // three-string overload goes to EventLogger.
        FlurryAgent.logEvent(action, parameters, true);
    }
}
