/*
 * Runs on the UI thread after the encyclopedia map arrives. It first checks whether the refresh
 * has finished, then recomputes the fragment's loading state.
 */
package net.galderex.mobile.screens.profile.summary;

final class RefreshAfterMapRunnable implements Runnable {
    final MapRequestListener listener;

    RefreshAfterMapRunnable(MapRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.fragment.checkRefreshFinished();
        listener.fragment.updateLoadingState();
    }
}
