package net.galderex.mobile.screens.favorites;

import android.content.Intent;

import java.util.List;

import net.galderex.framework.screens.favorites.FavoritePlayersFragment;
import net.galderex.mobile.webapi.PlayerInfoRequest;

public class WoWPAFavoritePlayersFragment extends FavoritePlayersFragment {

    @Override
    protected final void loadStatistics(List<Long> ids) {
        // The callback holds this fragment so a failed load can call showError() and a successful one
        // can hand over the player list.
        loadingService.execute(new PlayerInfoRequest(ids, new FavoritePlayersCallback(this)));
    }

    @Override
    protected final void onPlayerPicked(long accountId, String nickname) {
        // clickListener may be null, and then a pick is ignored rather than throwing.
        if (clickListener != null) {
            clickListener.onPlayerClicked(accountId, nickname);
        }
    }

    @Override
    protected final Intent createSearchIntent() {
        return new Intent(getActivity(), WoWPASearchPlayersActivity.class);
    }
}
