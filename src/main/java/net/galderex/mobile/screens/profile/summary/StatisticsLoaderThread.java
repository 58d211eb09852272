/*
 * Prepares and sends the statistics request for the summary's account on a background thread; the
 * answer arrives through StatisticsRequestListener.
 */
package net.galderex.mobile.screens.profile.summary;

import java.util.Arrays;
import java.util.List;

import wgn.api.request.ResponseCacheStrategy;

final class StatisticsLoaderThread extends Thread {
    final SummaryFragment fragment;
    final boolean delayed;

    StatisticsLoaderThread(SummaryFragment fragment, boolean delayed) {
        this.fragment = fragment;
        this.delayed = delayed;
    }

    @Override
    public final void run() {
        // A refresh waits one second first; an interrupt only prints its trace, and the request
        // still goes out.
        if (delayed) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        List<Long> accountIds = Arrays.asList(fragment.accountId);
        fragment.statisticsRequest.setIds(accountIds);
        // A refresh skips the cache and stores nothing, while a normal load may use cached data.
        fragment.statisticsRequest.cacheStrategy = delayed
                                ? ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE
                                : ResponseCacheStrategy.CACHE;

        fragment.statisticsRequest.wrapListener(new StatisticsRequestListener(this));
        fragment.loadingService.execute(fragment.statisticsRequest);
    }
}
