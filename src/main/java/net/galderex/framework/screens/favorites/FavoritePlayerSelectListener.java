/*
 * Forwards a selected player's id and name from the selection callback to the favorites fragment's
 * onPlayerPicked.
 */
package net.galderex.framework.screens.favorites;

final class FavoritePlayerSelectListener implements PlayerSelectionCallback {
	final FavoritePlayersFragment fragment;
	
	FavoritePlayerSelectListener(FavoritePlayersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPlayerSelected(long playerId, String playerName) {
		fragment.onPlayerPicked(playerId, playerName);
	}
}
