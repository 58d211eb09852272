/*
 * Forwards a click on the About item to the hosting activity by calling openMenuAbout. The
 * activity must implement NavigationMenuCallbacks.
 */
package net.galderex.mobile.screens.menu;

import android.view.View;

final class AboutClickListener implements View.OnClickListener
{
    final NavigationDrawerFragment fragment;

    AboutClickListener(NavigationDrawerFragment aFragment)
    {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v)
    {
        ((NavigationMenuCallbacks) fragment.getActivity()).openMenuAbout();
    }
}
