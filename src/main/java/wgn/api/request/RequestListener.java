/*
 * Receives the parsed result from Request.execute on success, or an Error on failure.
 */
package wgn.api.request;

import wgn.api.request.errors.Error;

public interface RequestListener {
    void onSuccess(Object object);
    void onError(Error error);
}
