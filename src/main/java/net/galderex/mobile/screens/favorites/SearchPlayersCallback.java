/*
 * Relays player-search results to the search fragment: a successful list is copied into a new
 * ArrayList for onPlayersFound, and errors go to onSearchError.
 */
package net.galderex.mobile.screens.favorites;

import java.util.ArrayList;
import java.util.List;

import wgn.api.request.RequestListener;
import wgn.api.request.errors.Error;

final class SearchPlayersCallback implements RequestListener {

    final WoWPASearchPlayersFragment fragment;

    SearchPlayersCallback(WoWPASearchPlayersFragment fragment) {
        this.fragment = fragment;
    }


    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object data) {
        fragment.onPlayersFound(new ArrayList((List) data));
    }

    @Override
    public final void onError(Error error) {
        fragment.onSearchError(error);
    }
}
