/*
 * First step of the delayed statistics chain. On success it stores the premium flag and a bucketed
 * gold amount in the task's shared parameter map. It then requests player info for the same
 * account, wrapping this listener in a PlayerStatsListener so later steps reach the task through
 * it. On error it sets both keys to "error" and logs the event at once, which ends the chain.
 */
package net.galderex.mobile.screens.login;

import java.util.Arrays;

import net.galderex.mobile.webapi.PlayerInfoRequest;

import wgn.api.request.RequestListener;
import wgn.api.wotobject.Account;

final class AccountGoldListener implements RequestListener {

    final AccountStatsTask task;

    AccountGoldListener(final AccountStatsTask task) {
        this.task = task;
    }

    @Override
    public final void onError(final wgn.api.request.errors.Error e) {
        // Both keys get "error" so the logged event still carries them when the chain stops here.
        task.params.put("is premium account", "error");
        task.params.put("gold amount", "error");
        task.logStats();
    }

    @Override
    public final void onSuccess(final Object object) {
        if (object == null) {
            return;
        }
        final Account info = (Account) object;
        // A null premium flag is reported as "false", and a null gold amount as 0, which maps to
        // "0".
        task.params.put("is premium account", (info.isPremium() != null) ? String.valueOf(info.isPremium())
                : "false");
        task.params.put("gold amount", toGoldRange((info.getGold() != null) ? info.getGold().intValue() : 0));
        task.loadingService.execute(new PlayerInfoRequest(Arrays.asList(new Long[]{task.newAccountId}), new PlayerStatsListener(this)));
    }

    /**
     * Maps a gold amount to its statistics range.
     */
    private static String toGoldRange(final long gold) {
        String range = null;
        // Each upper bound is inclusive: 250 maps to "101-250" and 251 to "251-500".
        if (0L == gold) {
            range = "0";
        } else if (gold <= 100L) {
            range = "1-100";
        } else if (gold <= 250L) {
            range = "101-250";
        } else if (gold <= 500L) {
            range = "251-500";
        } else if (gold <= 1000L) {
            range = "501-1000";
        } else if (gold <= 2500L) {
            range = "1001-2500";
        } else if (gold <= 5000L) {
            range = "2501-5000";
        } else if (gold <= 10000L) {
            range = "5001-10000";
        } else if (gold > 10000L) {
            range = ">10000";
        }
        return range;
    }

}
