/*
 * Receives the warplane encyclopedia map for SummaryFragment. On success it stores the map and
 * posts a refresh to the UI thread. On failure it ends refresh tracking and posts an error
 * display.
 */
package net.galderex.mobile.screens.profile.summary;

import java.util.Map;

import wgn.api.request.RequestListener;

final class MapRequestListener implements RequestListener {
    final SummaryFragment fragment;

    MapRequestListener(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        fragment.encyclopediaWarplanes = (Map) data;
        fragment.invokeOnUiThread(new RefreshAfterMapRunnable(this));
    }

    @Override
    public final void onError(wgn.api.request.errors.Error error) {
        fragment.checkRefreshFinished();
        // Warplane data that was already loaded stays visible; the error is shown only when the
        // warplanes request has nothing to show.
        if (!fragment.warplanesRequest.hasData()) {
            fragment.invokeOnUiThread(new MapErrorDisplayRunnable(this, error));
        }
    }
}
