/*
 * Request that passes account ids to WoWPAPlayerProvider.retrieveWarplanes, asking only for each
 * plane's id, battle count and win count.
 */
package net.galderex.mobile.webapi;

import java.util.Arrays;
import java.util.List;

import wgn.api.provider.IdsBasedRequestParams;
import wgn.api.provider.WoWPAPlayerProvider;
import wgn.api.request.RequestListener;

public final class PlayerWarplanesRequest extends IdsBasedRequest {
    /**
     * Shared by every instance; Arrays.asList makes a fixed-size list, so adding or removing
     * fields on it throws.
     */
    private static final List<String> requestedFields = Arrays.asList("plane_id", "battles", "wins");

    /**
     * Uses the base constructor that takes no id list, only the fields and a null.
     */
    public PlayerWarplanesRequest() {
        super(requestedFields, null);
    }

    public PlayerWarplanesRequest(List<Long> accountIds, RequestListener listener) {
        super(accountIds, requestedFields, listener);
    }

    @Override
    public final void run() {
        WoWPAPlayerProvider.retrieveWarplanes((IdsBasedRequestParams) createParams());
    }
}
