/*
 * Does the storage work for entering without login off the UI thread. It sets the fragment's
 * cluster in the API ClusterManager, saves it as the app's selected cluster, marks the user as
 * entered without login and writes null for the friend ids. Only after all of these writes does it
 * post EnterWithoutLoginCallback to the UI thread, so the view acts on the saved state.
 */
package net.galderex.mobile.screens.login;

import net.galderex.mobile.helpers.Prefs;

import wgn.api.provider.ClusterManager;

final class EnterWithoutLoginThread extends Thread
{
    final EnterWithoutLoginClickListener clickListener;
    final LoginView                loginView;
    
    EnterWithoutLoginThread(EnterWithoutLoginClickListener aClickListener, LoginView aLoginView)
    {
        clickListener = aClickListener;
        loginView = aLoginView;
    }
    
    @Override
    public void run()
    {
        // Saves cluster.
        ClusterManager
                .getInstance()
                .setCluster(clickListener.fragment.getAppContext(),
                        clickListener.fragment.cluster.getWgnCluster());


        loginView.getClusterManager().saveSelectedCluster(clickListener.fragment.getAppContext(), clickListener.fragment.cluster);

        // Sets up preferences.
        Prefs.putBoolean(clickListener.fragment.getAppContext(), "KEY_ENTERED_WITHOUT_LOGIN", true);
        Prefs.putLongSet(clickListener.fragment.getAppContext(), "KEY_FRIEND_IDS", null);

        clickListener.fragment.invokeOnUiThread(new EnterWithoutLoginCallback(this));
    }
}
