/*
 * UI-thread step after the tech tree is filled in: it shows the content layout, builds the slot
 * views, then starts loading the feature set.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

final class RefreshConfigTask implements Runnable {

    final TechTreeRequestListener owner;

    RefreshConfigTask(TechTreeRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.fragment.loadingLayout.showContent();
        owner.fragment.buildSlotViews();
        owner.fragment.loadFeatureSet();
    }
}
