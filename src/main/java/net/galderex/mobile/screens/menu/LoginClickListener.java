/*
 * Forwards a click on the login item to the hosting activity by calling openMenuLoginScreen. The
 * activity must implement NavigationMenuCallbacks.
 */
package net.galderex.mobile.screens.menu;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final NavigationDrawerFragment fragment;

    LoginClickListener(NavigationDrawerFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        ((NavigationMenuCallbacks) fragment.getActivity()).openMenuLoginScreen();
    }

}
