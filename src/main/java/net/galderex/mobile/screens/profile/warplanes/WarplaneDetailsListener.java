/*
 * Receives the details map for the player's warplanes. On success it hands the map to the adapter
 * and posts a UI refresh; on failure it posts an error display.
 */
package net.galderex.mobile.screens.profile.warplanes;

import java.util.Map;

import wgn.api.request.RequestListener;

final class WarplaneDetailsListener implements RequestListener {
    final WarplanesFragment fragment;

    WarplaneDetailsListener(WarplanesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        Map map = (Map) data;
        // The adapter receives the details before the refresh runnable is posted, so that runnable
        // reads the updated ids.
        fragment.adapter.setEncyclopedia(map);
        fragment.invokeOnUiThread(new RefreshWarplaneDetailsRunnable(this));
    }

    @Override
    public final void onError(wgn.api.request.errors.Error error) {
        fragment.invokeOnUiThread(new ShowWarplaneDetailsErrorRunnable(this, error));
    }
}
