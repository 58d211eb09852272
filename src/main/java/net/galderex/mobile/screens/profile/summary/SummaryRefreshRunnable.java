package net.galderex.mobile.screens.profile.summary;

/**
 * Posted so that a refresh starts from the fragment's own thread context.
 */
final class SummaryRefreshRunnable implements Runnable {
    final SummaryFragment fragment;

    SummaryRefreshRunnable(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.startRefresh();
    }
}
