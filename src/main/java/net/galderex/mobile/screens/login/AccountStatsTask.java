package net.galderex.mobile.screens.login;

import com.flurry.android.FlurryAgent;

import java.util.Map;
import java.util.TimerTask;

import net.galderex.mobile.webapi.RetrieveAccountRequest;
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
        loadingService.execute(new RetrieveAccountRequest(new AccountGoldListener(this)));
    }

    /**
     * Sends what the chain collected as the logged-in "User Did Enter App" event; called where the
     * chain ends.
     */
    final void logStats() {
        FlurryAgent.logEvent("User Did Enter App", params, true);
    }

}
