/*
 * Runs on the UI thread after warplane details load. It stops the refresh indicator, then shows
 * either the empty message or the list depending on whether the adapter holds any ids.
 */
package net.galderex.mobile.screens.profile.warplanes;

final class RefreshWarplaneDetailsRunnable implements Runnable {
    final WarplaneDetailsListener listener;

    RefreshWarplaneDetailsRunnable(WarplaneDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.fragment.setRefreshComplete();
        listener.fragment.updateEmptyState(listener.fragment.adapter.getWarplaneIds().isEmpty());
    }
}
