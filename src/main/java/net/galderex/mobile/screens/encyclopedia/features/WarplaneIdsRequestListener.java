/*
 * Handles the list of warplane ids: stores it, loads the warplane list and requests feature sets
 * for those ids.
 */
package net.galderex.mobile.screens.encyclopedia.features;

import java.util.List;

import net.galderex.mobile.webapi.FeatureSetsRequest;

import wgn.api.request.RequestListener;
import wgn.api.request.errors.Error;

final class WarplaneIdsRequestListener implements RequestListener {

    final FeaturesFragment fragment;

    WarplaneIdsRequestListener(FeaturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Error error) {
        // On failure the warplane list is still loaded with warplaneIds left unchanged, and no
        // feature set request is sent.
        fragment.loadWarplaneList();
    }

    @Override
    public final void onSuccess(Object data) {
        fragment.warplaneIds = (List<Long>) data;
        fragment.loadWarplaneList();
        fragment.loadingService.execute(new FeatureSetsRequest(fragment.warplaneIds));
    }
}
