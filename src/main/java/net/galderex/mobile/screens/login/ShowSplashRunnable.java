/*
 * Ends the splash phase by showing the action bar again and setting the splash container to GONE,
 * so it no longer takes space.
 */
package net.galderex.mobile.screens.login;

import android.view.View;

final class ShowSplashRunnable implements Runnable {
    final LoginOpenIDActivity activity;

    ShowSplashRunnable(LoginOpenIDActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void run() {
        activity.getSupportActionBar().show();
        activity.mSplashScreenContainer.setVisibility(View.GONE);
    }
}
