/*
 * Binds LoadingService when the fragment is attached, and calls the subclass hook onServiceReady
 * once markServiceConnected has been called twice. This lets the hook wait for two events, such as
 * the service connection plus a call that a subclass makes itself. The bound flag, set by
 * FragmentServiceConnection, decides whether onDestroyView unbinds.
 */
package net.galderex.framework.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import net.galderex.mobile.screens.BaseFragment;
import net.galderex.mobile.webapi.LoadingService;
import net.galderex.mobile.webapi.LoadingServiceBinder;

/**
 * Provides bindService functionality besides default BaseFragment. You should
 * implement {@link #onServiceReady()}.
 */
public abstract class BaseApiServiceFragment extends BaseFragment {

    public LoadingServiceBinder loadingService;

    /**
     * The same connection object must be passed to unbindService as was passed to bindService.
     */
    private ServiceConnection serviceConnection = new FragmentServiceConnection(this);
    private int bindCount = 0;
    boolean bound = false;

    /**
     * Invokes {@link #onServiceReady()} when called for the second time.
     */
    protected final synchronized void markServiceConnected() {
        // The first call only raises bindCount from 0 to 1; every call after that runs
        // onServiceReady, since the count then stays at 1.
        if (bindCount == 1) {
            onServiceReady();
        } else {
            bindCount += 1;
        }
    }

    protected abstract void onServiceReady();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity.bindService(new Intent(activity, LoadingService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final Activity activity = getActivity();
        if (activity != null && bound) {
            activity.unbindService(serviceConnection);
            bound = false;
        }
    }
}
