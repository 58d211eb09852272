package net.galderex.mobile.screens.profile.warplanes;

import java.util.Map;

import wgn.api.request.RequestListener;

/**
 * Stores warplane details and updates the list on the UI thread.
 */
final class WarplanesCountListener implements RequestListener {
    final WarplanesFragment fragment;

    WarplanesCountListener(WarplanesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        Map map = (Map) data;
        // The adapter is filled before the posted UI update reads it.
        fragment.adapter.setEncyclopedia(map);
        fragment.invokeOnUiThread(new RefreshWarplanesCountRunnable(this));
    }

    @Override
    public final void onError(wgn.api.request.errors.Error error) {
        fragment.invokeOnUiThread(new ShowWarplanesCountErrorRunnable(this, error));
    }
}
