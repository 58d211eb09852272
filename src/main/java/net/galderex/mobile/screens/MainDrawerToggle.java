package net.galderex.mobile.screens;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import net.galderex.wowpa.R;

/**
 * Drawer toggle of MainActivity: runs the screen switch parked in mRun once the drawer has closed,
 * and refreshes the menu's account block when it opens.
 */
final class MainDrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
        this.activity = mainActivity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // The parked switch runs only after the drawer has closed, so the screen changes once the
        // drawer is out of the way.
        if (activity.mRun != null) {
            activity.mRun.run();
            // Cleared so a later close without a new selection does not repeat the switch.
            activity.mRun = null;
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.mMenuFragment.refresh();
        // Hides the keyboard of KeyboardHolder fragments so it does not cover the open menu.
        activity.hideKeyboardForKeyboardHolders();
    }
}
