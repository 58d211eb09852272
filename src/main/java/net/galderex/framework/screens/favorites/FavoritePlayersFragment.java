package net.galderex.framework.screens.favorites;

import android.os.Bundle;

/**
 * A favorite players list which searches players for showing their profiles. The hosting activity receives the clicked players.
 */
public abstract class FavoritePlayersFragment extends BaseFavoritePlayersFragment {

    protected PlayerClickedListener clickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must implement PlayerClickedListener, or this cast throws.
        clickListener = (PlayerClickedListener) getActivity();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final PlayerSelectionCallback createListener() {
        return new FavoritePlayerSelectListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final boolean showsStatistics() {
        // Favorites listed by this fragment are shown without statistics.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final String getSearchMode() {
        // SEARCH_FOR_PLAYER makes the search activity open the profile instead of returning a
        // result.
        return SearchPlayersActivity.SEARCH_FOR_PLAYER;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void startSearch() {
        super.startSearch();
    }

}
