/*
 * Second step of the statistics chain. It buckets the account's battle count and win percentage
 * into the shared parameters, then requests the account's aircraft list with a
 * WarplaneListListener. On error it sets both keys to "error" and logs the event, which ends the
 * chain.
 */
package net.galderex.mobile.screens.login;

import java.util.Arrays;
import java.util.Map;

import net.galderex.mobile.helpers.RatingBucket;
import net.galderex.mobile.webapi.PlayerWarplanesRequest;

import wgn.api.request.RequestListener;
import wgn.api.wotobject.WoWPAPlayer;

final class PlayerStatsListener implements RequestListener {

    final AccountGoldListener parent;

    PlayerStatsListener(final AccountGoldListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onError(final wgn.api.request.errors.Error e) {
        parent.task.params.put("battles count", "error");
        parent.task.params.put("win %", "error");
        parent.task.logStats();
    }

    @Override
    public final void onSuccess(final Object object) {
        if (object == null) {
            return;
        }
        Map responseBody = (Map) object;
        // The response map is keyed by account id, so the long id is boxed to Long for the lookup.
        // If the account has no entry, both keys are left out but the chain still goes on.
        final WoWPAPlayer info = (WoWPAPlayer) responseBody.get(parent.task.newAccountId);
        if (info != null) {
            final int wins = (info.getWins() != null ? info.getWins() : 0);
            int battles = (info.getBattles() != null ? info.getBattles() : 0);
            // For example, 45 wins in 90 battles give 50.0; zero battles give 0 instead of
            // dividing by zero.
            final float winRate = battles != 0 ? ((float) wins / (float) battles * 100) : 0;
            parent.task.params.put("battles count", toBattleRange(battles));
            parent.task.params.put("win %", RatingBucket.toRatingRange(winRate));
        }
        parent.task.loadingService.execute(new PlayerWarplanesRequest(Arrays.asList(new Long[]{parent.task.newAccountId}), new WarplaneListListener(this)));

    }

    /**
     * Maps a battle count to its statistics range.
     */
    private static String toBattleRange(final long battles) {
        String range = null;
        // Bounds are inclusive: 50 maps to "1-50" and 51 to "51-100".
        if (0L == battles) {
            range = "0";
        } else if (battles <= 50L) {
            range = "1-50";
        } else if (battles <= 100L) {
            range = "51-100";
        } else if (battles <= 500L) {
            range = "101-500";
        } else if (battles <= 1000L) {
            range = "501-1000";
        } else if (battles <= 2500L) {
            range = "1001-2500";
        } else if (battles <= 5000L) {
            range = "2501-5000";
        } else if (battles <= 7500L) {
            range = "5001-7500";
        } else if (battles > 7500L) {
            range = ">7500";
        }
        return range;
    }

}
