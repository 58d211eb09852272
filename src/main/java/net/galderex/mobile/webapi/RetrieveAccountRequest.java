/*
 * Fieldless request for account data that uses neither response caching nor the memory cache. Its
 * wrapped listener tracks the outcome in the request's state.
 */
package net.galderex.mobile.webapi;

import wgn.api.provider.WoWPAPlayerProvider;
import wgn.api.request.RequestListener;

public final class RetrieveAccountRequest extends ApiRequest {
    public RetrieveAccountRequest(RequestListener listener) {
        super(null, listener);
    }

    @Override
    public final void run() {
        WoWPAPlayerProvider.retrieveAccount(createParams());
    }
}
