/*
 * Runnable wrapper around the search fragment's showNoMatches, so the call can be queued to run
 * later.
 */
package net.galderex.framework.screens.favorites;

final class ShowNoMatchesTask implements Runnable {

    final SearchPlayersFragment fragment;

    ShowNoMatchesTask(SearchPlayersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.showNoMatches();
    }
}
