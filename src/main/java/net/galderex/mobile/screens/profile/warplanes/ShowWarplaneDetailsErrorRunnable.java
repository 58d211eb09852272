/*
 * Reports a failed warplane-details request on the UI thread.
 */
package net.galderex.mobile.screens.profile.warplanes;

import net.galderex.mobile.AssistantApp;

final class ShowWarplaneDetailsErrorRunnable implements Runnable {
    final WarplaneDetailsListener listener;
    final wgn.api.request.errors.Error error;

    ShowWarplaneDetailsErrorRunnable(WarplaneDetailsListener listener, wgn.api.request.errors.Error error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        // The refresh indicator stops on every error. The error replaces the screen only when no
        // details were loaded earlier and the layout exists; loadingLayout stays null until
        // onCreateView runs.
        listener.fragment.setRefreshComplete();
        if (!listener.fragment.detailsRequest.hasData()) {
            if (listener.fragment.loadingLayout != null) {
                listener.fragment.loadingLayout.showError(AssistantApp.getAppContext(), error);
            }
        }
    }
}
