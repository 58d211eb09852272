/*
 * Runnable that shows a request error in the favorites fragment's loading layout and passes the
 * application context along with it.
 */
package net.galderex.framework.screens.favorites;

import wgn.api.request.errors.Error;

final class ShowErrorTask implements Runnable {
    final Error error;
    final BaseFavoritesFragment fragment;

    ShowErrorTask(BaseFavoritesFragment fragment, Error error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final void run() {
        this.fragment.loadingLayout.showError(this.fragment.getAppContext(), this.error);
    }
}
