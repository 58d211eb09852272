package net.galderex.mobile.screens.profile.warplanes;

/**
 * Requests the player's warplane list off the UI thread; a forced reload waits one second first.
 */
final class LoadWarplaneListRunnable implements Runnable {
    final WarplanesFragment fragment;
    final boolean force;

    LoadWarplaneListRunnable(WarplanesFragment fragment, boolean force) {
        this.fragment = fragment;
        this.force = force;
    }

    @Override
    public final void run() {
        if (force) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        fragment.requestWarplaneList(force);
    }
}
