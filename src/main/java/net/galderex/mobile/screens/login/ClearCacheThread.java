/*
 * Background thread that writes false to the encyclopedia and features cached flags in
 * preferences. It only resets these two flags and removes no other data.
 */
package net.galderex.mobile.screens.login;

import net.galderex.mobile.helpers.Prefs;

final class ClearCacheThread extends Thread {

    final LoginOpenIDActivity activity;

    ClearCacheThread(LoginOpenIDActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void run() {
        Prefs.putBoolean(activity.getAppContext(), "KEY_ENCYCLOPEDIA_CACHED", false);
        Prefs.putBoolean(activity.getAppContext(), "KEY_FEATURES_CACHED", false);
    }

}
