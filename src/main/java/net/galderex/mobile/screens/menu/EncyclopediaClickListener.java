/*
 * Forwards a click on the Encyclopedia item to the hosting activity, which must implement
 * NavigationMenuCallbacks, by calling openMenuEncyclopedia.
 */
package net.galderex.mobile.screens.menu;

import android.view.View;

final class EncyclopediaClickListener implements View.OnClickListener
{
    final NavigationDrawerFragment fragment;

    EncyclopediaClickListener(NavigationDrawerFragment aFragment)
    {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v)
    {
        ((NavigationMenuCallbacks) fragment.getActivity()).openMenuEncyclopedia();
    }
}
