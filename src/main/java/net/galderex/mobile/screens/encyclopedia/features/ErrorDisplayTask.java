/*
 * Runnable that shows a request error in the fragment's loading layout, using the application
 * context taken from FeaturesFragment.
 */
package net.galderex.mobile.screens.encyclopedia.features;

import wgn.api.request.errors.Error;

final class ErrorDisplayTask implements Runnable {

    final FeaturesFragment fragment;
    final Error error;

    ErrorDisplayTask(FeaturesFragment fragment, Error error) {
        this.fragment = fragment;
        this.error = error;
    }
    
    @Override
    public final void run() {
        fragment.loadingLayout.showError(FeaturesFragment.getAppContext(), error);
    }
}
