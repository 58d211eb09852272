/*
 * Posted once all top feature sets have arrived: swaps the loading layout to its content and
 * redraws the features.
 */
package net.galderex.mobile.screens.encyclopedia.features;

final class FeatureCompleteTask implements Runnable {

    final ModuleFeatureListener listener;

    FeatureCompleteTask(ModuleFeatureListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        listener.parent.fragment.loadingLayout.showContent();
        listener.parent.fragment.refreshFeatures();
    }
}
