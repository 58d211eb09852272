/*
 * Runnable posted when a feature-set load fails; it replaces the influence loading layout's text
 * with the data_loading_failed string.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import net.galderex.wowpa.R;

final class ShowLoadFailedTask implements Runnable {

    final FeatureSetRequestListener owner;

    ShowLoadFailedTask(FeatureSetRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.fragment.influenceLoadingLayout.setCustomText(R.string.data_loading_failed);
    }
}
