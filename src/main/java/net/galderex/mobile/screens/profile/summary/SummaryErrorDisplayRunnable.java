/*
 * Shows the error of the request handled by SummaryRequestListener on the UI thread, choosing the
 * layout by the statistics request's state.
 */
package net.galderex.mobile.screens.profile.summary;

import net.galderex.mobile.webapi.LoadingState;

final class SummaryErrorDisplayRunnable implements Runnable {
    final SummaryRequestListener listener;
    final wgn.api.request.errors.Error error;

    SummaryErrorDisplayRunnable(SummaryRequestListener listener, wgn.api.request.errors.Error error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        // With no statistics loaded and none loading, the error fills the main loading layout;
        // otherwise only the chart layout shows it.
        if (listener.fragment.statisticsRequest.getState() == LoadingState.NOT_LOADING_NO_DATA) {
            listener.fragment.loadingLayout.showError(SummaryFragment.getAppContext(), error);
        } else {
            listener.fragment.chartLoadingLayout.showError(SummaryFragment.getAppContext(), error);
        }
    }
}
