/*
 * Holds the context, field list, language, cache strategy and listener of one request, so provider
 * methods such as retrieveAllEncyclopediaWarplanes can take them as a single argument; values are
 * set once in the constructor and only read back through getters.
 */
package wgn.api.provider;

import android.content.Context;

import java.util.List;

import wgn.api.request.RequestListener;
import wgn.api.request.ResponseCacheStrategy;
import wgn.api.wotobject.I18nLanguage;

public class RequestParams {

    private Context mContext;

    private List<String> mFields;

    private I18nLanguage mLanguage;

    private ResponseCacheStrategy mResponseCacheStrategy;

    private RequestListener mListener;

    public RequestParams(Context context, List<String> fields, I18nLanguage language, ResponseCacheStrategy responseCacheStrategy,
                         RequestListener listener) {
        mContext = context;
        mFields = fields;
        mLanguage = language;
        // A null strategy becomes NO_CACHE_AND_NOT_STORE, so getResponseCacheStrategy never
        // returns null; the other arguments are kept as given, null included.
        mResponseCacheStrategy = responseCacheStrategy == null ? ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE : responseCacheStrategy;
        mListener = listener;
    }

    public Context getContext() {
        return mContext;
    }

    public List<String> getFields() {
        return mFields;
    }

    public I18nLanguage getLanguage() {
        return mLanguage;
    }

    public ResponseCacheStrategy getResponseCacheStrategy() {
        return mResponseCacheStrategy;
    }

    public RequestListener getListener() {
        return mListener;
    }
}
