/*
 * Passes the id and name of a selected search result to the fragment's host to finish with.
 */
package net.galderex.framework.screens.favorites;

final class SearchPlayerSelectListener implements PlayerSelectionCallback {
    final SearchPlayersFragment fragment;

    SearchPlayerSelectListener(SearchPlayersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlayerSelected(long id, String name) {
        // Without a host, the selection is dropped.
        if (this.fragment.host != null) {
            this.fragment.host.finishWithPlayer(id, name);
        }
    }
}
