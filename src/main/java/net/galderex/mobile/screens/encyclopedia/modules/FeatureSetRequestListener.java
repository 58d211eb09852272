/*
 * Receives the feature-set result for ConfigurationFragment. On success it wraps a copy of the
 * returned map in a FeatureSet, stores it on the fragment and posts HideLoadingTask. On error it
 * only posts ShowLoadFailedTask and leaves the previous featureSet in place.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import java.util.HashMap;
import java.util.Map;

import net.galderex.mobile.objectmodel.FeatureSet;

import wgn.api.request.RequestListener;

final class FeatureSetRequestListener implements RequestListener {

    final ConfigurationFragment fragment;

    FeatureSetRequestListener(ConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(wgn.api.request.errors.Error error) {
        fragment.invokeOnUiThread(new ShowLoadFailedTask(this));
    }

    @Override
    public final void onSuccess(Object data) {
        fragment.featureSet = new FeatureSet(new HashMap<>((Map) data));
        fragment.invokeOnUiThread(new HideLoadingTask(this));
    }
}
