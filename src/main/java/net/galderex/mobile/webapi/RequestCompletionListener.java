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
		// The original listener runs first, then any merged duplicates get the same error.
		if (delegate != null) {
			delegate.onError(error);
		}
		final List<ApiRequest> duplicates = binder.takeDuplicates(request);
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
		if (delegate != null) {
			delegate.onSuccess(result);
		}
		final List<ApiRequest> duplicates = binder.takeDuplicates(request);
		if (duplicates != null) {
			for (ApiRequest duplicate : duplicates) {
				duplicate.getListener().onSuccess(result);
			}
		}
	}
}
