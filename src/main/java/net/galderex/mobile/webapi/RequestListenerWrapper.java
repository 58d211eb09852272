/*
 * Updates the request's LoadingState before passing a result or error on, so the state is already
 * final when the caller's listener runs.
 */
package net.galderex.mobile.webapi;

import wgn.api.request.RequestListener;

/**
 * Proxies any RequestListener with ApiRequest
 */
final class RequestListenerWrapper implements RequestListener {
    final RequestListener delegate;

    final ApiRequest request;

    RequestListenerWrapper(ApiRequest request, RequestListener delegate) {
        this.request = request;
        this.delegate = delegate;
    }

    @Override
    public final void onError(wgn.api.request.errors.Error error) {
        request.markFailed();
        // A null delegate is allowed; the state still changes.
        if (delegate != null) {
            delegate.onError(error);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        request.markSucceeded();
        if (delegate != null) {
            delegate.onSuccess(result);
        }
    }
}
