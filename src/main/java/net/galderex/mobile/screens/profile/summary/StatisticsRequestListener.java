/*
 * Receives the statistics answer: on success it keeps this account's entry and posts a UI update;
 * on error it lets the refresh end if nothing is loading and shows an error only when the request
 * holds no earlier data.
 */
package net.galderex.mobile.screens.profile.summary;

import java.util.Map;

import wgn.api.request.RequestListener;
import wgn.api.request.errors.Error;
import wgn.api.wotobject.WoWPAPlayerStatistic;

final class StatisticsRequestListener implements RequestListener {
    final StatisticsLoaderThread loader;

    StatisticsRequestListener(StatisticsLoaderThread loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(final Object result) {
        Map<Long, WoWPAPlayerStatistic> stats =
            (Map<Long, WoWPAPlayerStatistic>) result;
        // The result map is keyed by account id; without an entry for it, playerStatistic becomes
        // null.
        loader.fragment.playerStatistic =
            stats.get(loader.fragment.accountId);
        loader.fragment.invokeOnUiThread(new StatisticsUpdateRunnable(this));
    }

    @Override
    public final void onError(final Error error) {
        loader.fragment.checkRefreshFinished();
        if (!loader.fragment.statisticsRequest.hasData()) {
            loader.fragment.invokeOnUiThread(new OverallErrorDisplayRunnable(this, error));
        }
    }
}
