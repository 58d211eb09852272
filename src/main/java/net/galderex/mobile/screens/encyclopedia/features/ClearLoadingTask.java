package net.galderex.mobile.screens.encyclopedia.features;

/**
 * Error path of the features request; runs on the UI thread.
 */
final class ClearLoadingTask implements Runnable {

    final TechTreeRequestListener listener;

    ClearLoadingTask(TechTreeRequestListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        // A null second argument means whether the tree has modules is unknown.
        listener.fragment.setupActionBar(listener.fragment.warplaneName, null);
        listener.fragment.loadAllWarplanes();
    }
}
