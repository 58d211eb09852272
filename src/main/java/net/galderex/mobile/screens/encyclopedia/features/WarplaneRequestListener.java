/*
 * Handles the encyclopedia warplane map: picks the fragment's warplane and its comparison
 * warplane, keeps only warplanes of the same class and level, builds a basic feature set for each,
 * then posts a UI refresh and starts loading those warplanes.
 */
package net.galderex.mobile.screens.encyclopedia.features;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galderex.mobile.objectmodel.FeatureSet;
import net.galderex.mobile.screens.encyclopedia.WarplaneFilter;

import wgn.api.request.RequestListener;
import wgn.api.request.errors.Error;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

final class WarplaneRequestListener implements RequestListener {

    final FeaturesFragment fragment;

    WarplaneRequestListener(FeaturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Error error) {
        fragment.onRequestError(error);
    }

    @Override
    public final void onSuccess(Object data) {
        // fragment.warplanes becomes a values view of this copy, not of the request's own map.
        Map<Long, EncyclopediaWarplane> warplaneMap = new HashMap<Long, EncyclopediaWarplane>((Map<Long, EncyclopediaWarplane>) data);
        fragment.warplane = warplaneMap.get(fragment.warplaneId);
        fragment.warplanes = warplaneMap.values();
        if (fragment.warplane != null) {
            WarplaneFilter.retainSameClassAndLevel(fragment.warplanes, fragment.warplane);
            fragment.compareWarplane = warplaneMap.get(fragment.compareWarplaneId);
            fragment.basicFeatureSets = new HashMap<Long, FeatureSet>();
            List<Long> ids = new ArrayList<Long>();
            // Ids and basic feature sets are gathered after filtering, so they cover only same
            // class and level warplanes.
            for (EncyclopediaWarplane warplane : fragment.warplanes) {
                ids.add(warplane.getWarplaneId());
                fragment.basicFeatureSets.put(warplane.getWarplaneId(), new FeatureSet(warplane.getFeatures()));
            }
            // Posted to the UI thread, while loadWarplanes runs right away on the calling
            // thread.
            fragment.invokeOnUiThread(new EnableAndRefreshTask(this));

            fragment.loadWarplanes(ids, true);
        } else {
            // A map without the fragment's own warplane is reported as an error with a null Error.
            fragment.onRequestError(null);
        }
    }
}
