package net.galderex.mobile.screens.login;

import java.util.Map;
import java.util.TimerTask;

import net.galderex.mobile.webapi.AccountInfoRequest;
import net.galderex.mobile.webapi.LoadingServiceBinder;

/**
 * Collects account statistics into the event parameters.
 */
final class AccountStatsTask extends TimerTask {

    final AccountStats accountStats;

    final LoadingServiceBinder loadingService;

    final Map params;

    final long newAccountId;

    AccountStatsTask(final AccountStats accountStats, final LoadingServiceBinder loadingService, final Map params, final long newAccountId) {
        this.accountStats = accountStats;
        this.loadingService = loadingService;
        this.params = params;
        this.newAccountId = newAccountId;
    }

    @Override
    public final void run() {
        loadingService.addRequest(new AccountInfoRequest(new AccountGoldListener(this)));
    }

}
