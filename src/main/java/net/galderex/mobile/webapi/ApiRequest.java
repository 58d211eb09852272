/*
 * Base for API calls run as Runnables: each subclass's run passes createParams to a provider. The
 * params carry the sorted fields, the device language mapped to an I18nLanguage, the cache
 * strategy and the listener. The constructor wraps the caller's listener in a
 * RequestListenerWrapper, which moves the synchronized LoadingState out of loading on success or
 * failure, while markLoading moves it in. equals compares class, fields and language so identical
 * requests can be matched, and hashCode is constant.
 */
package net.galderex.mobile.webapi;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.objectmodel.LanguagesMatcher;

import wgn.api.provider.RequestParams;
import wgn.api.request.RequestListener;
import wgn.api.request.ResponseCacheStrategy;
import wgn.api.wotobject.I18nLanguage;

public abstract class ApiRequest implements Runnable {
    /**
     * Taken from the default locale at construction, so a later locale change does not affect an
     * existing request.
     */
    I18nLanguage language;
    List<String> fields;
    RequestListener listener;

    private LoadingState state;
    public ResponseCacheStrategy cacheStrategy;
    private boolean refreshRequested;

    public ApiRequest(List<String> fields, RequestListener listener) {
        wrapListener(listener);
        this.fields = fields;
        // Sorting makes field order irrelevant to equals. It reorders the caller's list in place,
        // so that list must allow element replacement, which Arrays.asList does.
        if (this.fields != null) {
            Collections.sort(this.fields);
        }
        state = LoadingState.NOT_LOADING_NO_DATA;
        String key = Locale.getDefault().getLanguage();
        language = LanguagesMatcher.getLangKeyForI18n(key);
    }

    /**
     * By default results stay out of the binder's memory cache; cached subclasses override this.
     */
    protected CachePolicy getCachePolicy() {
        return CachePolicy.NOT_CACHE;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ApiRequest)) {
            return false;
        }
        ApiRequest r = (ApiRequest) obj;
        if (!getClass().equals(obj.getClass())) {
            return false;
        }

        if (!((fields == null && r.fields == null) || (fields != null && r.fields != null && fields.equals(r.fields)))) {
            return false;
        }
        if (!((language == null && r.language == null) || (language != null && r.language != null && language == r.language))) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        // A constant keeps hashCode consistent with equals for any pair of requests.
        return 0;
    }


    public final void setCacheStrategy(ResponseCacheStrategy strategy) {
        this.cacheStrategy = strategy;
    }

    protected final RequestListener getListener() {
        return listener;
    }

    protected RequestParams createParams() {
        return new RequestParams(AssistantApp.getAppContext(), fields, language, getCacheStrategy(), listener);
    }

    /**
     * Even a null listener gets a wrapper, so the state still updates on completion.
     */
    public final void wrapListener(RequestListener listener) {
        this.listener = new RequestListenerWrapper(this, listener);
    }

    /**
     * The listener is stored as is, without the state-updating wrapper.
     */
    public final void setListener(RequestListener listener) {
        this.listener = listener;
    }

    protected final ResponseCacheStrategy getCacheStrategy() {
        // With no strategy set, the request falls back to NO_CACHE_AND_NOT_STORE.
        return cacheStrategy != null ? cacheStrategy : ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE;
    }

    public final synchronized LoadingState getState() {
        return state;
    }

    public final synchronized boolean hasData() {
        return (state == LoadingState.LOADING_WITH_DATA || state == LoadingState.NOT_LOADING_WITH_DATA);
    }

    /**
     * True when a refresh was requested or nothing has loaded yet. A failed first load returns to
     * NOT_LOADING_NO_DATA, so it needs loading again.
     */
    public final synchronized boolean needsLoad() {
        return refreshRequested || (state == LoadingState.NOT_LOADING_NO_DATA);
    }

    /**
     * Keeps the data flag: a with-data state becomes LOADING_WITH_DATA, and any other state
     * becomes LOADING_NO_DATA.
     */
    final synchronized void markLoading() {
        if (state == LoadingState.LOADING_WITH_DATA || state == LoadingState.NOT_LOADING_WITH_DATA) {
            state = LoadingState.LOADING_WITH_DATA;
        } else {
            state = LoadingState.LOADING_NO_DATA;
        }
    }

    /**
     * Failure keeps whatever data existed: LOADING_WITH_DATA drops to NOT_LOADING_WITH_DATA and
     * LOADING_NO_DATA to NOT_LOADING_NO_DATA, while non-loading states stay as they are. The
     * refresh request is cleared either way.
     */
    final synchronized void markFailed() {
        refreshRequested = false;
        if (state == LoadingState.LOADING_NO_DATA) {
            state = LoadingState.NOT_LOADING_NO_DATA;
        } else if (state == LoadingState.LOADING_WITH_DATA) {
            state = LoadingState.NOT_LOADING_WITH_DATA;
        }
    }

    /**
     * Any loading state ends in NOT_LOADING_WITH_DATA. A request never marked loading keeps its
     * state, so NOT_LOADING_NO_DATA stays without data.
     */
    final synchronized void markSucceeded() {
        refreshRequested = false;
        if (state == LoadingState.LOADING_NO_DATA || state == LoadingState.LOADING_WITH_DATA) {
            state = LoadingState.NOT_LOADING_WITH_DATA;
        }
    }

    public final synchronized void requestRefresh() {
        refreshRequested = true;
    }

    public final synchronized boolean isRefreshRequested() {
        return refreshRequested;
    }

    public final synchronized boolean isLoading() {
        return state == LoadingState.LOADING_NO_DATA || state == LoadingState.LOADING_WITH_DATA;
    }
}
