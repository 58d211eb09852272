/*
 * Runnable that hands a search request error to the search fragment's showError.
 */
package net.galderex.framework.screens.favorites;

import wgn.api.request.errors.Error;

final class ReportSearchErrorTask implements Runnable {

    final SearchPlayersFragment fragment;
    final Error error;

    ReportSearchErrorTask(SearchPlayersFragment fragment, Error error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final void run() {
        this.fragment.showError(this.error);
    }
}
