/*
 * UI-thread step posted by WarplaneRequestListener once basic feature sets exist: re-enables the
 * config button, sets the action bar loading state and redraws features.
 */
package net.galderex.mobile.screens.encyclopedia.features;

final class EnableAndRefreshTask implements Runnable {

    final WarplaneRequestListener listener;

    EnableAndRefreshTask(WarplaneRequestListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        // The button field can be null, in which case only that step is skipped.
        if (listener.fragment.changeConfigButton != null) {
            listener.fragment.changeConfigButton.setEnabled(true);
        }
        listener.fragment.setActionBarLoading(true);
        listener.fragment.refreshFeatures();
    }
}
