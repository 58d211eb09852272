package wgn.api.request;

/**
 * Request.execute calls exactly one of these per call, or neither when errors are suppressed.
 */
public interface RequestListener {
    void onSuccess(Object object);
    void onError(wgn.api.request.errors.Error error);
}
