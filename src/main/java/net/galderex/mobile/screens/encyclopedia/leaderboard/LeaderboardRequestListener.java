/*
 * Forwards the leaderboard request's warplane map to the UI thread as a LeaderboardUpdateTask; on
 * error nothing happens, so the list stays without an adapter.
 */
package net.galderex.mobile.screens.encyclopedia.leaderboard;

import wgn.api.request.RequestListener;
import wgn.api.request.errors.Error;

final class LeaderboardRequestListener implements RequestListener {

    final LeaderboardFragment fragment;

    LeaderboardRequestListener(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Error error) {
        // ignore
    }

    @Override
    public final void onSuccess(Object data) {
        fragment.invokeOnUiThread(new LeaderboardUpdateTask(this, data));
    }
}
