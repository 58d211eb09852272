package net.galderex.framework.screens.favorites;

/**
 * UI-thread step that shows the no-matches state.
 */
final class RefreshSearchTask implements Runnable {

    final SearchPlayersFragment fragment;

    RefreshSearchTask(SearchPlayersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.showNoMatches();
    }
}
