package net.galderex.mobile.screens.encyclopedia.features;

import wgn.api.request.RequestListener;
import wgn.api.request.errors.Error;

/**
 * Result of the warplane's tech tree request; both outcomes are handed to the UI thread.
 */
final class TechTreeRequestListener implements RequestListener {

    final FeaturesFragment fragment;

    TechTreeRequestListener(FeaturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Error error) {
        // On error the action bar is rebuilt without tree info and the loading state is updated.
        fragment.invokeOnUiThread(new ClearLoadingTask(this));
    }

    @Override
    public final void onSuccess(Object data) {
        fragment.invokeOnUiThread(new ApplyTreeTask(this, data));
    }
}
