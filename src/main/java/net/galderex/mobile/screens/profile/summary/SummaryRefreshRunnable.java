package net.galderex.mobile.screens.profile.summary;

/**
 * Posted so that the refresh indicator is hidden on the UI thread.
 */
final class SummaryRefreshRunnable implements Runnable {
    final SummaryFragment fragment;

    SummaryRefreshRunnable(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setRefreshComplete();
    }
}
