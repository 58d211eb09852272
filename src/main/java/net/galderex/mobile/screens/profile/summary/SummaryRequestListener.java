/*
 * Handles the account's warplane list for SummaryFragment, then chains the encyclopedia request
 * for those warplanes.
 */
package net.galderex.mobile.screens.profile.summary;

import java.util.List;
import java.util.Map;

import wgn.api.request.RequestListener;

final class SummaryRequestListener implements RequestListener {

    final SummaryFragment fragment;

    SummaryRequestListener(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        Map map = (Map) data;
        // A null result leaves the previous warplanes list untouched. The list is looked up by the
        // fragment's accountId, so a map without that key stores null.
        if (map != null) {
            fragment.warplanes = (List) map.get(fragment.accountId);
        }
        fragment.checkRefreshFinished();
        // The encyclopedia request is sent even when the data was null, using whatever ids
        // collectWarplaneIds gathers.
        fragment.requestEncyclopediaWarplanes(fragment.collectWarplaneIds());
    }

    @Override
    public final void onError(wgn.api.request.errors.Error error) {
        fragment.checkRefreshFinished();
        // Errors are shown only when the player request has no data to display.
        if (!fragment.playerRequest.hasData()) {
            fragment.invokeOnUiThread(new SummaryErrorDisplayRunnable(this, error));
        }
    }
}
