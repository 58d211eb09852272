/*
 * Shows a statistics request error on the UI thread, reaching SummaryFragment through the
 * listener's loader.
 */
package net.galderex.mobile.screens.profile.summary;

import net.galderex.mobile.webapi.LoadingState;

final class OverallErrorDisplayRunnable implements Runnable {
    final StatisticsRequestListener owner;
    final wgn.api.request.errors.Error error;

    OverallErrorDisplayRunnable(StatisticsRequestListener owner, wgn.api.request.errors.Error error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        // The full-screen layout takes the error only when both the player and warplanes requests
        // are idle with no data. If either one has data or is loading, the table's own layout
        // shows the error instead, so the rest of the screen stays usable.
        if (owner.loader.fragment.playerRequest.getState() == LoadingState.NOT_LOADING_NO_DATA
                && owner.loader.fragment.warplanesRequest.getState() == LoadingState.NOT_LOADING_NO_DATA) {
            owner.loader.fragment.loadingLayout.showError(SummaryFragment.getAppContext(), error);
        } else {
            owner.loader.fragment.tableLoadingLayout.showError(SummaryFragment.getAppContext(), error);
        }
    }
}
