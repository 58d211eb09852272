/*
 * Opens the profile for the fragment's accountId through the activity's callbacks. It is tagged on
 * the profile item only when logged in, so the id it passes is never -1.
 */
package net.galderex.mobile.screens.menu;

import android.view.View;

final class ProfileClickListener implements View.OnClickListener
{
    final NavigationDrawerFragment fragment;

    ProfileClickListener(NavigationDrawerFragment aFragment)
    {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v)
    {
        NavigationMenuCallbacks callbacks = ((NavigationMenuCallbacks) fragment.getActivity());

        callbacks.openMenuProfile(fragment.accountId);
    }
}
