/*
 * Runnable that holds a request error and, when run, passes it to the list fragment's static
 * showError, so the error display can be posted to the UI thread.
 */
package net.galderex.mobile.screens.encyclopedia.list;

final class ShowErrorTask implements Runnable {

    final WarplanesRequestListener listener;
    final wgn.api.request.errors.Error error;

    ShowErrorTask(WarplanesRequestListener listener, wgn.api.request.errors.Error error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        WoWPAEncyclopediaListFragment.showError(listener.fragment, error);
    }
}
