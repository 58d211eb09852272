/*
 * Receives the account request issued by NavigationDrawerFragment. On success it stores the
 * account and load time on the fragment, saves the friend ids, drops those ids from the favorites
 * and posts a menu refresh to the UI thread. On failure it posts the error to the UI thread
 * instead.
 */
package net.galderex.mobile.screens.menu;

import java.util.ArrayList;
import java.util.List;

import net.galderex.mobile.cluster.FavoritePlayers;
import net.galderex.mobile.cluster.FriendIds;

import wgn.api.request.RequestListener;
import wgn.api.wotobject.Account;

final class AccountRequestListener implements RequestListener
{
    final NavigationDrawerFragment fragment;
    
    AccountRequestListener(NavigationDrawerFragment aFragment)
    {
        fragment = aFragment;
    }
    
    @Override
    public void onSuccess(Object result)
    {
        // This load time drives the 30-minute reload check in the fragment's refresh.
        fragment.accountLoadTime = System.currentTimeMillis();
        fragment.account = (Account) result;
        List<Long> friendIds;

        if (fragment.account.getFriends() != null) {
            friendIds = fragment.account.getFriends();
        } else {
            // A missing friends list is treated as empty, so both calls below get an empty list
            // rather than null.
            friendIds = new ArrayList<Long>();
        }

        FriendIds.saveFriendIds(fragment.getAppContext(), friendIds);
        FavoritePlayers.removeFavorites(fragment.getAppContext(), friendIds);


        fragment.invokeOnUiThread(new RefreshMenuRunnable(this));
    }
    
    
    // Starts a runnable on UI thread to show the error message.
    @Override
    public void onError(wgn.api.request.errors.Error error) 
    {
        fragment.invokeOnUiThread(new ShowAccountErrorRunnable(this, error));
    }
}
