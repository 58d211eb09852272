package net.galderex.mobile.webapi;

import java.util.List;

import wgn.api.request.RequestListener;

/**
 * Complete request - remove it from active requests, put result into cache,
 * notify duplicated requests, if any
 * 
 */
final class RequestCompletionListener implements RequestListener {
	final LoadingServiceBinder binder;
	final String requestName;
	final ApiRequest request;
	final RequestListener delegate;

	RequestCompletionListener(LoadingServiceBinder binder, String requestName, RequestListener delegate, ApiRequest request) {
		this.binder = binder;
		this.requestName = requestName;
		this.delegate = delegate;
		this.request = request;
	}

	@Override
	public final void onError(wgn.api.request.errors.Error error) {
		// The request leaves the active list before any listener runs, so a listener that runs it
		// again starts a new load. The original listener runs first, then any merged duplicates
		// get the same error.
		final List<ApiRequest> duplicates = binder.takeDuplicates(request);
		if (delegate != null) {
			delegate.onError(error);
		}
		if (duplicates != null) {
			for (ApiRequest duplicate : duplicates) {
				duplicate.getListener().onError(error);
			}
		}
	}

	@Override
	public final void onSuccess(Object result) {
		// Only the first result for an equal key is stored; later ones do not replace it.
		if (request.getCachePolicy() == CachePolicy.CACHE && !binder.isCached(request)) {
			binder.service.cache.put(request, result);
		}
		final List<ApiRequest> duplicates = binder.takeDuplicates(request);
		if (delegate != null) {
			delegate.onSuccess(result);
		}
		if (duplicates != null) {
			for (ApiRequest duplicate : duplicates) {
				duplicate.getListener().onSuccess(result);
			}
		}
	}
}
