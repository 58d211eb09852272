/*
 * Runnable that pushes the fragment's current player list and sort mode into its adapter, redraws
 * the list and updates the visibility of the sort control.
 */
package net.galderex.framework.screens.favorites;

final class AdapterRefreshTask implements Runnable {
    final BaseFavoritePlayersFragment fragment;

    AdapterRefreshTask(BaseFavoritePlayersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
    	// All steps run under the fragment's lock, so they are serialized with any other code that
    	// synchronizes on the same object.
    	synchronized(this.fragment.lock) {
    		this.fragment.loadingLayout.showContent();
            this.fragment.adapter.setPlayers(this.fragment.players);
            this.fragment.adapter.sortBy(this.fragment.sortMode);
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.updateSortVisibility();
    	}
    }
}
