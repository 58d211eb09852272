/*
 * Click handler for a leaderboard row that sends the clicked warplane's details and feature set,
 * together with the adapter's reference warplane, to the host context as a comparison pair.
 */
package net.galderex.mobile.screens.encyclopedia.leaderboard;

import android.view.View;

import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

final class ItemClickListener implements View.OnClickListener {

    final LeaderboardAdapter adapter;
    final LeaderboardItem item;

    ItemClickListener(LeaderboardAdapter adapter, LeaderboardItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        EncyclopediaWarplane warplane = item.warplane;
        // The context must implement LeaderboardCallback. The clicked warplane gets the adapter's
        // configType only when it is the reference warplane itself; every other warplane gets
        // allWarplanesConfigType.
        long id = warplane.getWarplaneId();
        ((LeaderboardCallback) adapter.context).onLeaderboardItemClicked(
                id,
                warplane.getLocalizedName(),
                warplane.getLargeImageUrl(),
                warplane.getNation(),
                warplane.getWarplaneClass(),
                warplane.getLevel(),
                warplane.isPremium(),
                id == adapter.warplane.getWarplaneId() ? adapter.configType : adapter.allWarplanesConfigType,
                adapter.featureSets.get(id),
                adapter.warplane.getWarplaneId(),
                adapter.featureSets.get(adapter.warplane.getWarplaneId()),
                adapter.warplane.getLocalizedName(),
                adapter.warplane.getLargeImageUrl(),
                adapter.warplane.isPremium(),
                adapter.allWarplanesConfigType,
                adapter.warplaneIds,
                adapter.leaderboardNumber);
    }
}
