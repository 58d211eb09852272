/*
 * Shows the error from a failed warplane-map request on the UI thread, picking which loading
 * layout shows it based on the state of the statistics request.
 */
package net.galderex.mobile.screens.profile.summary;

import net.galderex.mobile.webapi.LoadingState;

final class MapErrorDisplayRunnable implements Runnable {
    final MapRequestListener listener;
    final wgn.api.request.errors.Error error;

    MapErrorDisplayRunnable(MapRequestListener listener, wgn.api.request.errors.Error error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        // If the statistics request is idle with no data, the error fills the main loading layout.
        // Otherwise only the chart's layout shows it, so statistics that are present or still
        // loading stay on screen.
        if (listener.fragment.statisticsRequest.getState() == LoadingState.NOT_LOADING_NO_DATA) {
            listener.fragment.loadingLayout.showError(SummaryFragment.getAppContext(), error);
        } else {
            listener.fragment.chartLoadingLayout.showError(SummaryFragment.getAppContext(), error);
        }
    }
}
