/*
 * Runs on the UI thread after statistics arrive, first checking whether the refresh is over, then
 * redrawing the summary for the requests' current state.
 */
package net.galderex.mobile.screens.profile.summary;

final class StatisticsUpdateRunnable implements Runnable {
    final StatisticsRequestListener listener;

    StatisticsUpdateRunnable(final StatisticsRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.loader.fragment.checkRefreshFinished();
        listener.loader.fragment.updateLoadingState();
    }
}
