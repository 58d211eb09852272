package net.galderex.mobile.screens.profile.warplanes;

/**
 * Posted to the UI thread after new data arrives, to regroup and redraw the list.
 */
final class RefreshRunnable implements Runnable {

    /** The adapter to refresh. */
    final WarplanesAdapter owner;

    /**
     * Construct a new {@link Runnable} from the given {@link WarplanesAdapter}.
     */
    RefreshRunnable(WarplanesAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void run() {
        // With no sort chosen yet nothing is grouped, and only the notify below runs.
        if (owner.sortOption != null) {
            owner.setSortOption(owner.sortOption); // the side effect is calling
                                                   // rebuildVisibleItems() and
                                                   // thus updating in the UI
                                                   // thread
        }
        // Runs in every case, so the list is redrawn even without regrouping.
        owner.notifyDataSetChanged();
    }
}
