/*
 * Request keyed by a sorted list of ids in addition to the base fields and language. createParams
 * builds IdsBasedRequestParams and throws while the ids are unset.
 */
package net.galderex.mobile.webapi;

import java.util.Collections;
import java.util.List;

import net.galderex.mobile.AssistantApp;

import wgn.api.provider.IdsBasedRequestParams;
import wgn.api.provider.RequestParams;
import wgn.api.request.RequestListener;

public abstract class IdsBasedRequest extends ApiRequest {
    public IdsBasedRequest(List<String> fields, RequestListener listener) {
        super(fields, listener);
    }

    public IdsBasedRequest(List<Long> ids, List<String> fields, RequestListener listener) {
        this(fields, listener);
        setIds(ids);
    }

    /**
     * Sorts the caller's list in place, so ids given in a different order produce equal requests.
     * The list must be non-null and mutable, and later changes to it change this request.
     */
    public final void setIds(List<Long> ids) {
        this.ids = ids;
        Collections.sort(this.ids);
    }

    private List<Long> ids;

    /**
     * Requests are equal when the base request parameters and the sorted ids
     * match.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IdsBasedRequest)) {
            return false;
        }
        IdsBasedRequest r = (IdsBasedRequest) obj;
        // Needs the same class, fields and language from ApiRequest plus equal sorted ids; ids
        // must be set on this request.
        return super.equals(obj) && ids.equals(r.ids);
    }

    @Override
    public int hashCode() {
        // Equal id lists have equal sizes, so equal requests hash alike; for example [3, 1] and
        // [1, 3] both hash to 2.
        return ids != null ? ids.size() : 0;
    }

    @Override
    protected final RequestParams createParams() {
        // Catches requests built without ids whose setIds was never called.
        if (ids == null) {
            throw new IllegalStateException("List of ids is not defined");
        }
        return new IdsBasedRequestParams(AssistantApp.getAppContext(), ids, fields, language,
                getCacheStrategy(), listener);
    }
}
