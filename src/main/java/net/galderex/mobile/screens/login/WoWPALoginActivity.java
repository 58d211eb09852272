/*
 * Login activity that supplies its own cluster provider, login fragment, splash image and main
 * screen intent, and logs screen and entry events. For a signed-in entry, logAppEnter saves the
 * cluster and account id, then binds to LoadingService. LoadingServiceConnection reads those
 * fields once connected to start the delayed statistics chain. onStop unbinds when the bound flag
 * is set.
 */
package net.galderex.mobile.screens.login;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import net.galderex.mobile.cluster.ClusterProvider;
import net.galderex.mobile.cluster.WoWPAClusterProvider;
import net.galderex.mobile.helpers.EventLogger;
import net.galderex.mobile.screens.MainActivity;
import net.galderex.mobile.webapi.LoadingService;
import net.galderex.wowpa.R;

import wgn.api.wotobject.Cluster;

/**
 * Activity for WoWPA authorization.
 */
public class WoWPALoginActivity extends LoginOpenIDActivity {

    private ClusterProvider mClusterManager = new WoWPAClusterProvider();

    @Override
    public ClusterProvider getClusterManager() {
        return mClusterManager;
    }

    @Override
    protected void logLoginScreen() {
        EventLogger.logEvent("Screen Was Displayed", "Screen Was Displayed", "login");
    }

    @Override
    protected void logEnterAppWithoutLogin() {
        EventLogger.logEvent("User Did Enter App", "authorization", "no");
    }

    /**
     * Set by logAppEnter before binding and read by LoadingServiceConnection on connect, which
     * starts statistics only when this is positive.
     */
    long mLogAccountId;

    Cluster mLogCluster;

    /**
     * Set and cleared by LoadingServiceConnection; onStop unbinds only while it is true.
     */
    boolean mBound = false;

    @Override
    public void logAppEnter(final Cluster cluster, final long accountId) {
        // Bind to LoadingService
        mLogCluster = cluster;
        mLogAccountId = accountId;
        Intent intent = new Intent(this, LoadingService.class);
        // BIND_AUTO_CREATE creates the service for this binding if it is not already running.
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void clearCaches() {
    }

    @Override
    public void startNewsUpdater() {
    }

    @Override
    protected void logInstalledApps(String acc) {
        // Don't log installed applications.
    }

    @Override
    public void sendUpdateBroatcastsToAllWidgets() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbind from the service.
        if (mBound) {
            unbindService(mServiceConnection);
            // Clearing the flag keeps a later onStop from unbinding a second time.
            mBound = false;
        }
    }

    /**
     * Created during field initialization, so the connection exists before any logAppEnter call
     * binds with it.
     */
    private ServiceConnection mServiceConnection = new LoadingServiceConnection(this);

    @Override
    protected Fragment createLoginOpenIdFragment(Context context, Bundle intentExtras) {
        return Fragment.instantiate(context, WoWPALoginOpenIDFragment.class.getName(), intentExtras);
    }

    @Override
    protected Intent createIntentForMainActivity(Long accountId, Long clanId, String playerName) {
        Intent intent = new Intent(this, MainActivity.class);
        // A known account opens the profile action with its id and player name; a null id opens
        // the encyclopedia instead.
        if (accountId != null) {
            intent.setAction("ACTION_PROFILE");
            intent.putExtra("EXTRA_ACCOUNT_ID", accountId);
            intent.putExtra("EXTRA_PLAYER_NAME", playerName);
        } else {
            intent.setAction("ACTION_ENCYCLOPEDIA");
        }
        return intent;
    }

    /**
     * Overrides splash popup creation
     *
     * @return splash image view.
     */
    @Override
    protected View createSplashPopup(final Context context) {
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.splash_screen);
        imageView.setAdjustViewBounds(true);
        // CENTER_CROP keeps the image's aspect ratio, fills the view and crops whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

}
