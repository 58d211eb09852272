/*
 * Forwards a click on the Players item to the hosting activity by calling openMenuPlayers. The
 * activity must implement NavigationMenuCallbacks.
 */
package net.galderex.mobile.screens.menu;

import android.view.View;

final class PlayersClickListener implements View.OnClickListener
{
    final NavigationDrawerFragment fragment;

    PlayersClickListener(NavigationDrawerFragment aFragment)
    {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v)
    {
        ((NavigationMenuCallbacks) fragment.getActivity()).openMenuPlayers();
    }


}
