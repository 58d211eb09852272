/*
 * Click handler for the sort button; it opens the fragment's sort dialog and passes the fragment's
 * sort button to it.
 */
package net.galderex.framework.screens.favorites;

import android.view.View;

final class SortClickListener implements View.OnClickListener {
    final BaseFavoritePlayersFragment fragment;

    SortClickListener(BaseFavoritePlayersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showSortDialog(this.fragment.sortButton);
    }
}
