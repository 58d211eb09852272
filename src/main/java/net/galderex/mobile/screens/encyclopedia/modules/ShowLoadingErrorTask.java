/*
 * Runnable that shows a request error in the configuration fragment's main loading layout, using
 * the application context, so the display can be posted to the UI thread.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

final class ShowLoadingErrorTask implements Runnable {

    final ConfigurationFragment fragment;
    final wgn.api.request.errors.Error error;

    ShowLoadingErrorTask(ConfigurationFragment fragment, wgn.api.request.errors.Error error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final void run() {
        fragment.loadingLayout.showError(ConfigurationFragment.getAppContext(), error);
    }
}
