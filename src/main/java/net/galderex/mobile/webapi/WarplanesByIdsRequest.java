/*
 * Fetches encyclopedia warplanes for the given ids with the same basic fields as the full list. It
 * uses the CACHE response strategy but keeps the NOT_CACHE policy, so the binder holds no copy in
 * memory.
 */
package net.galderex.mobile.webapi;

import java.util.Arrays;
import java.util.List;

import wgn.api.provider.IdsBasedRequestParams;
import wgn.api.provider.WoWPAEncyclopediaProvider;
import wgn.api.request.RequestListener;

/**
 * Downloads encyclopedia warplanes for the given ids with the basic list fields.
 * 
 */
public final class WarplanesByIdsRequest extends CachedIdsRequest {

    private static final List<String> FIELDS = Arrays.asList("nation", "name_i18n", "type", "level", "images.large", "is_premium");

    /**
     * This form has no ids or listener; setIds must come before run.
     */
    public WarplanesByIdsRequest() {
        super(FIELDS);
    }

    public WarplanesByIdsRequest(List<Long> ids, RequestListener listener) {
        super(ids, FIELDS, listener);
    }

    @Override
    public final void run() {
        WoWPAEncyclopediaProvider.retrieveEncyclopediaWarplanes((IdsBasedRequestParams) createParams());
    }
}
