/*
 * Takes the warplane list result and turns it into rows for the encyclopedia list fragment. On
 * error it posts a ShowErrorTask to the UI thread. On success it sets the encyclopedia cached flag
 * and records the warplane ids on the fragment. It then sorts the warplanes with the fragment's
 * comparator, builds ListWarplane rows with localized nation and class names, and posts them
 * through UpdateListTask. Finally it queues leaderboard and feature-set requests for the same ids.
 */
package net.galderex.mobile.screens.encyclopedia.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.galderex.framework.screens.encyclopedia.list.adapter.ListWarplane;
import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.webapi.FeatureSetsRequest;
import net.galderex.mobile.webapi.LeaderboardRequest;

import wgn.api.request.RequestListener;
import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

final class WarplanesRequestListener implements RequestListener {

    final WoWPAEncyclopediaListFragment fragment;

    WarplanesRequestListener(WoWPAEncyclopediaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(wgn.api.request.errors.Error error) {
        fragment.invokeOnUiThread(new ShowErrorTask(this, error));
    }

    @Override
    public final void onSuccess(Object data) {
        // The cached flag is written before any of the data is read, so it is stored even if a
        // later step throws.
        Prefs.putBoolean(WoWPAEncyclopediaListFragment.getAppContext(), "KEY_ENCYCLOPEDIA_CACHED", true);
        Map<WarplaneNation, String> nationNames = WoWPAEncyclopediaListFragment.createNationNameMap();
        Map<WarplaneClass, String> classNames = WoWPAEncyclopediaListFragment.createClassNameMap();
        @SuppressWarnings("unchecked")
        Map warplanes = (Map) data;
        // The data is cast to a map keyed by warplane id; vehicleIds keeps the map's key order,
        // not the sorted order of the rows built below.
        fragment.vehicleIds = new ArrayList<>(warplanes.keySet());
        List<EncyclopediaWarplane> warplaneList = new ArrayList<EncyclopediaWarplane>(warplanes.values());
        Collections.sort(warplaneList, fragment.nationComparator);
        List<ListWarplane> uiWarplaneList = new ArrayList<ListWarplane>();
        for (EncyclopediaWarplane wp : warplaneList) {
            uiWarplaneList.add(new ListWarplane(wp.getWarplaneId(), wp.getLargeImageUrl(),
                    wp.getLocalizedName(), wp.getLevel(), wp.getNation(),
                    nationNames.get(wp.getNation()), wp.getWarplaneClass(), classNames.get(wp.getWarplaneClass()),
                    wp.isPremium()));
        }
        fragment.invokeOnUiThread(new UpdateListTask(this, uiWarplaneList));
        fragment.loadingService.execute(new LeaderboardRequest(fragment.vehicleIds));
        fragment.loadingService.execute(new FeatureSetsRequest(fragment.vehicleIds));
    }
}
