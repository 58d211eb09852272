package net.galderex.mobile.webapi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import wgn.api.provider.IdsBasedRequestParams;
import wgn.api.provider.WoWPAEncyclopediaProvider;
import wgn.api.request.RequestListener;

/**
 * Cached request for the "specification" field of one id, carrying the module bind ids in
 * ascending order.
 */
public final class SaveModulesRequest extends CachedIdsRequest {
    private static final List<String> SPECIFICATION_FIELDS = Arrays.asList("specification");

    private List<Integer> bindIds;

    public SaveModulesRequest(long id, List<Integer> bindIds, RequestListener listener) {
        super(Arrays.asList(id), SPECIFICATION_FIELDS, listener);

        // unboxes every id, failing fast on a null list or null entries
        for (int integer : bindIds) {
        }

        this.bindIds = bindIds;

        // Sorts the caller's list in place, so two requests built from the same ids in a different
        // order compare equal.
        if (this.bindIds != null) {
            // sort list
            Collections.sort(this.bindIds);
        }
    }

    @Override
    protected CachePolicy getCachePolicy() {
        return CachePolicy.CACHE;
    }

    @Override
    public final void run() {
        WoWPAEncyclopediaProvider.retrieveWarplaneSpecification((IdsBasedRequestParams) createParams(), bindIds);
    }

    /**
     * Matches only when the base state and the sorted bind id lists both match; a null list
     * matches only another null list.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof SaveModulesRequest) {
            SaveModulesRequest other = (SaveModulesRequest) o;

            return super.equals(other)
                    && (bindIds != null ? bindIds.equals(other.bindIds) : other.bindIds == null);
        }

        return false;
    }
}
