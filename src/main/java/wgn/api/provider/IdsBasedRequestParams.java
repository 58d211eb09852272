/*
 * Extends RequestParams with a list of ids. The context, fields, language, cache strategy and
 * listener pass unchanged to the RequestParams constructor.
 */
package wgn.api.provider;

import android.content.Context;

import java.util.List;

import wgn.api.request.RequestListener;
import wgn.api.request.ResponseCacheStrategy;
import wgn.api.wotobject.I18nLanguage;

public class IdsBasedRequestParams extends RequestParams {

    private List<Long> mIds;

    public IdsBasedRequestParams(Context context, List<Long> ids, List<String> fields, I18nLanguage language, ResponseCacheStrategy cacheStrategy,
            RequestListener listener) {
        super(context, fields, language, cacheStrategy, listener);
        // The list reference is stored without copying, so later changes by the caller show up
        // through getIds.
        mIds = ids;
    }

    public List<Long> getIds() {
        return mIds;
    }
}
