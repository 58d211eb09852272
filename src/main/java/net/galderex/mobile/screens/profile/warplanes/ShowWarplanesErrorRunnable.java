/*
 * Reports a failed player-warplanes list request on the UI thread, handling it the same way as a
 * details error.
 */
package net.galderex.mobile.screens.profile.warplanes;

import net.galderex.mobile.AssistantApp;

final class ShowWarplanesErrorRunnable implements Runnable {
    final WarplanesRequestListener listener;
    final wgn.api.request.errors.Error error;

    ShowWarplanesErrorRunnable(WarplanesRequestListener listener, wgn.api.request.errors.Error error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        listener.fragment.setRefreshComplete();
        // The check is on detailsRequest: details loaded earlier keep the list visible. The error
        // appears only when no details exist and the layout has been created.
        if (!listener.fragment.detailsRequest.hasData()) {
            if (listener.fragment.loadingLayout != null) {
                listener.fragment.loadingLayout.showError(AssistantApp.getAppContext(), error);
            }
        }
    }
}
