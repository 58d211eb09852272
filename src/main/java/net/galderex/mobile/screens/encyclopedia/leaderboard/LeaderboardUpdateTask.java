/*
 * Builds the leaderboard on the UI thread from the requested warplane map: copies the warplanes,
 * keeps those comparable to the fragment's warplane for its feature, maps and normalizes their
 * feature values, then creates the adapter and attaches it to the list.
 */
package net.galderex.mobile.screens.encyclopedia.leaderboard;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.galderex.mobile.screens.encyclopedia.Statistics;
import net.galderex.mobile.screens.encyclopedia.WarplaneFilter;

import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

final class LeaderboardUpdateTask implements Runnable {

    final LeaderboardRequestListener listener;
    final Object data;

    LeaderboardUpdateTask(LeaderboardRequestListener listener, Object data) {
        this.listener = listener;
        this.data = data;
    }
    
    @Override
    public final void run() {
        FragmentActivity context = listener.fragment.getActivity();
        // getActivity returns null once the fragment is detached; the result is then dropped.
        if (context != null) {
            List<EncyclopediaWarplane> warplanes = new ArrayList<EncyclopediaWarplane>(((Map<Long, EncyclopediaWarplane>) data).values());

            // Filtering runs before value mapping, so only the remaining warplanes get values and
            // rows.
            WarplaneFilter.retainComparableWarplanes(warplanes, listener.fragment.warplane, listener.fragment.feature);

            Map<Long, Double> rawValues = WarplaneFilter.mapFeatureValues(listener.fragment.featureSets, warplanes,
                    listener.fragment.feature);
            // The feature's isReversedEstimation flag is passed to normalization, and the
            // normalized map replaces the raw one as the adapter's estimates.
            rawValues = Statistics.normalizeValues(rawValues, listener.fragment.feature.isReversedEstimation());
            listener.fragment.adapter = new LeaderboardAdapter(context, listener.fragment.warplane, warplanes, listener.fragment.featureSets, rawValues,
                    listener.fragment.feature, listener.fragment.warplaneIds, listener.fragment.configType,
                    listener.fragment.allWarplanesConfigType, listener.fragment.leaderboardNumber);
            listener.fragment.listView.setAdapter(listener.fragment.adapter);
        }
    }
}
