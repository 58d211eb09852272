/*
 * Provides the single execution path shared by the provider subclasses. It takes the cluster from
 * ClusterManager, may translate it through ClusterPrefix depending on the request, and passes
 * everything to Request.execute. When the cache strategy is CACHE and the first attempt fails, it
 * makes one more attempt. Every exception is turned into a listener error instead of reaching the
 * caller.
 */
package wgn.api.provider;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

import wgn.api.persistence.ClusterPrefix;
import wgn.api.request.Request;
import wgn.api.request.RequestInfo;
import wgn.api.request.RequestListener;
import wgn.api.request.RequestMethodType;
import wgn.api.request.ResponseCacheStrategy;
import wgn.api.request.errors.ConnectionError;
import wgn.api.request.errors.GeneralError;
import wgn.api.utils.Logger;
import wgn.api.wotobject.Cluster;

/**
 * Utility methods used by all providers
 */
public abstract class BaseProvider {

    private static final String LOG = BaseProvider.class.getSimpleName();

    protected static void executeRequest(final Context context, RequestMethodType methodType, RequestInfo requestInfo, List<String> fields,
            ResponseCacheStrategy cacheStrategy, int cacheTimeSec, RequestListener listener) {
        try {
            Cluster cluster = ClusterManager.getInstance().retrieveCluster(context);
            // The WoTA check runs first, so if both translations would apply, only the WoTA
            // translation is made.
            if (ClusterPrefix.isClusterShouldBeTranslatedToWoTA(cluster, requestInfo)) {
                cluster = ClusterPrefix.translateToWoTA(cluster);
            } else if (ClusterPrefix.isClusterShouldBeTranslatedToWoWPA(cluster, requestInfo)) {
                cluster = ClusterPrefix.translateToWoWPA(cluster);
            }
            // Only the CACHE strategy enables the second attempt.
            boolean retryable = isRetryable(cacheStrategy);
            boolean successful = Request.execute(context, cluster, methodType, requestInfo, fields, cacheStrategy, cacheTimeSec, retryable, listener);
            // Retry only in case if automatic error retry mechanism is enabled
            if (!successful && retryable) {
                // The retry switches to NO_CACHE_AND_STORE and passes retryable as false, so there
                // are at most two attempts per call.
                Request.execute(context, cluster, methodType, requestInfo, fields, ResponseCacheStrategy.NO_CACHE_AND_STORE, cacheTimeSec, false, listener);
            }
        } catch (ClientProtocolException e) {
            Logger.e(LOG, e);
            listener.onError(ConnectionError.CONNECTION_ERROR);
        } catch (IOException e) {
            Logger.e(LOG, e);
            listener.onError(ConnectionError.CONNECTION_ERROR);
        } catch (IllegalStateException e) {
            Logger.e(LOG, e);
            listener.onError(ConnectionError.CONNECTION_ERROR);
        } catch (Throwable t) {
            Logger.e(LOG, t);
            listener.onError(GeneralError.GENERAL_ERROR);
        }
    }

    private static boolean isRetryable(ResponseCacheStrategy cacheStrategy) {
        return cacheStrategy == ResponseCacheStrategy.CACHE;
    }
}
