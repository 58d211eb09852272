/*
 * Forwards a click on the logout item to the hosting activity by calling logout. The activity must
 * implement NavigationMenuCallbacks.
 */
package net.galderex.mobile.screens.menu;

import android.view.View;

final class LogoutClickListener implements View.OnClickListener 
{
    final NavigationDrawerFragment fragment;

    LogoutClickListener(NavigationDrawerFragment aFragment)
    {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v) 
    {
       ((NavigationMenuCallbacks) fragment.getActivity()).logout();
    }
}
