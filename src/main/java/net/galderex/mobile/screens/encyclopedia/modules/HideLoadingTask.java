/*
 * UI-thread step after a feature set is stored: it switches the influence loading layout to its
 * content, then calls updateInfluenceViews.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

final class HideLoadingTask implements Runnable {

    final FeatureSetRequestListener owner;

    HideLoadingTask(FeatureSetRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.fragment.influenceLoadingLayout.showContent();
        owner.fragment.updateInfluenceViews();
    }
}
