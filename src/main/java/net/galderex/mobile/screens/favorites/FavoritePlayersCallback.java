/*
 * Turns player-info responses into calls on the favorites fragment. A successful map result
 * becomes a list of its values for setPlayers, and an error goes to showError.
 */
package net.galderex.mobile.screens.favorites;

import java.util.ArrayList;
import java.util.Map;

import wgn.api.request.RequestListener;
import wgn.api.request.errors.Error;

final class FavoritePlayersCallback implements RequestListener {

    final WoWPAFavoritePlayersFragment fragment;

    FavoritePlayersCallback(WoWPAFavoritePlayersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The error is shown on the fragment's loading layout.
     */
    @Override
    public final void onError(Error error) {
        fragment.showError(error);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object data) {
        Map playersMap = (Map) data;
        // The list follows the map's value iteration order, and the keys are dropped.
        fragment.setPlayers(new ArrayList(playersMap.values()));
    }
}
