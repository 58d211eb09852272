package net.galderex.mobile.screens.profile.warplanes;

import net.galderex.mobile.AssistantApp;

/**
 * A details error replaces the screen only when no earlier details exist; otherwise old rows stay.
 */
final class ShowWarplanesCountErrorRunnable implements Runnable {
    final WarplanesCountListener listener;
    final wgn.api.request.errors.Error error;

    ShowWarplanesCountErrorRunnable(WarplanesCountListener listener, wgn.api.request.errors.Error error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        listener.fragment.setRefreshComplete();
        if (!listener.fragment.countRequest.hasData()) {
            if (listener.fragment.loadingLayout != null) {
                listener.fragment.loadingLayout.showError(AssistantApp.getAppContext(), error);
            }
        }
    }
}
