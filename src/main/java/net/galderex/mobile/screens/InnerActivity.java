/*
 * MainActivity subclass for inner screens. Its drawer menu requests are not carried out directly:
 * each records an action string on the drawer listener and then toggles the drawer. The home arrow
 * notifies the back listener before finishing, and other menu items use MainActivity's handling.
 */
package net.galderex.mobile.screens;

import android.os.Bundle;
import android.view.MenuItem;

public class InnerActivity extends MainActivity {

    /**
     * Created with the field initialiser so it exists before onCreate attaches it to the drawer.
     */
    private PendingActionDrawerListener mDrawerListener = new PendingActionDrawerListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, which is where the inherited mDrawerLayout gets set up.
        mDrawerLayout.setDrawerListener(mDrawerListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The back listener is notified before finish() so it runs while the activity is
                // still alive.
                notifyOnBackListener();
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void openMenuProfile(long accountId) {
        openMenuItem("ACTION_PROFILE");
    }

    @Override
    public void openMenuPlayers() {
        openMenuItem("ACTION_PLAYERS");
    }

    @Override
    public void openMenuEncyclopedia() {
        openMenuItem("ACTION_ENCYCLOPEDIA");
    }

    @Override
    public void openMenuAbout() {
        openMenuItem("ACTION_ABOUT");
    }

    @Override
    public void openMenuFeedback() {
        super.openMenuFeedback();
        // Runs MainActivity's feedback handling first, then records the pending action and toggles
        // the drawer.
        openMenuItem("ACTION_FEEDBACK");
    }

    private void openMenuItem(String action) {
        // The action is stored before the drawer toggles, so it is already set when the listener
        // sees the drawer event.
        mDrawerListener.setPendingAction(action);
        toggleMenu();
    }
}
