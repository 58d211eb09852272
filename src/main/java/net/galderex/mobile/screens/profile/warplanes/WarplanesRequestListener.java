/*
 * Handles the player-warplanes list result. On success it loads the list into the adapter and at
 * once requests details for those warplanes; on failure it posts the error display to the UI
 * thread.
 */
package net.galderex.mobile.screens.profile.warplanes;

import java.util.Map;

import wgn.api.request.RequestListener;

final class WarplanesRequestListener implements RequestListener {
    final WarplanesFragment fragment;

    WarplanesRequestListener(WarplanesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        Map map = (Map) data;
        fragment.adapter.setWarplanes(map);
        // loadWarplanes is called directly, not through invokeOnUiThread, and it reads the ids
        // that setWarplanes has just stored.
        fragment.loadWarplanes();
    }

    @Override
    public final void onError(wgn.api.request.errors.Error error) {
        fragment.invokeOnUiThread(new ShowWarplanesErrorRunnable(this, error));
    }
}
