/*
 * Receives the feature values returned by SaveModulesRequest for one warplane and stores them as
 * that warplane's top feature set. Each listener removes its warplane id from a set shared by
 * every listener of the same batch, and the one that empties the set posts FeatureCompleteTask.
 */
package net.galderex.mobile.screens.encyclopedia.features;

import java.util.HashMap;
import java.util.Map;

import net.galderex.mobile.objectmodel.Feature;
import net.galderex.mobile.objectmodel.FeatureSet;

import wgn.api.request.RequestListener;
import wgn.api.request.errors.Error;

final class ModuleFeatureListener implements RequestListener {

    final TechTreeModulesListener parent;

    ModuleFeatureListener(TechTreeModulesListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onError(Error error) {
        if (!parent.suppressErrors) {
            parent.fragment.onRequestError(error);
        }
    }

    @Override
    public final void onSuccess(Object data) {
        // suppressErrors only hides errors; results are stored either way.
        FeatureSet featureSet = new FeatureSet(new HashMap<String, Double>((Map<String, Double>) data));
        // Price is copied from the basic set of the same id, so basicFeatureSets must already hold
        // an entry for this id.
        featureSet.put(Feature.PRICE, parent.fragment.basicFeatureSets.get(parent.warplaneId).get(Feature.PRICE));
        boolean isFinished = false;
        // Storing, removing and the emptiness check run under one lock, so exactly one of several
        // concurrent callbacks sees the set become empty.
        synchronized (parent.fragment.lock) {
            parent.fragment.topFeatureSets.put(parent.warplaneId, featureSet);
            parent.pendingIds.remove(parent.warplaneId);
            isFinished = parent.pendingIds.isEmpty();
        }
        if (isFinished) {
            parent.fragment.invokeOnUiThread(new FeatureCompleteTask(this));
        }
    }
}
