/*
 * Turns a player-info response into per-account battle and win statistics for the search screen,
 * and hands the finished map to onStatisticsLoaded in one call.
 */
package net.galderex.mobile.screens.favorites;

import java.util.HashMap;
import java.util.Map;

import wgn.api.request.RequestListener;
import wgn.api.request.errors.Error;
import wgn.api.wotobject.IPlayer;
import wgn.api.wotobject.WoWPAPlayerStatistic;

final class PlayerStatisticsCallback implements RequestListener {

    final WoWPASearchPlayersFragment fragment;

    PlayerStatisticsCallback(WoWPASearchPlayersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Errors are not passed on, so the fragment gets no statistics call when a load fails.
     */
    @Override
    public final void onError(Error error) {}

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object data) {
        Map<Long, IPlayer> playerMap = (Map<Long, IPlayer>) data;
        Map stats = new HashMap();

        for (long accountId : playerMap.keySet()) {
            IPlayer player = playerMap.get(accountId);
            WoWPAPlayerStatistic statistic = new WoWPAPlayerStatistic();
            statistic.setBattles(player.getBattles());
            statistic.setWins(player.getWins());

            // Keyed by the player's own account id, not by the response map key; only battles and
            // wins are copied.
            stats.put(player.getAccountId(), statistic);
        }

        fragment.onStatisticsLoaded(stats);
    }
}
