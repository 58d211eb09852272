/*
 * Forwards binding callbacks to the fragment. On connect it stores the binder, sets bound and
 * counts one call toward onServiceReady; on disconnect it clears only bound and leaves
 * loadingService as it was.
 */
package net.galderex.framework.screens;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.galderex.mobile.webapi.LoadingServiceBinder;

final class FragmentServiceConnection implements ServiceConnection {

    final BaseApiServiceFragment fragment;

    FragmentServiceConnection(BaseApiServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The cast requires the service to hand back a LoadingServiceBinder.
        fragment.loadingService = (LoadingServiceBinder) service;
        fragment.bound = true;
        fragment.markServiceConnected();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        fragment.bound = false;
    }
}
