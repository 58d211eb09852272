package net.galderex.mobile.webapi;

import android.os.Binder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wgn.api.request.RequestListener;

/**
 * The binder LoadingService hands to its clients: runs requests, answering equal ones from the
 * memory cache or merging them with one already running.
 */
public final class LoadingServiceBinder extends Binder {
	final LoadingService service;

	public LoadingServiceBinder(LoadingService service) {
		this.service = service;
	}

	public final void execute(final ApiRequest request) {
		// Marked loading before the duplicate check, so pending duplicates report as loading too.
		request.markLoading();

		synchronized (service.lock) {
			boolean duplicateFound = false;
			for (ApiRequest r : service.activeRequests) {
				if (r.equals(request)) {
					duplicateFound = true;
					break;
				}
			}
			// An equal request already in flight: this one waits and gets that request's result
			// later.
			if (duplicateFound) {
				service.pendingRequests.add(request);
				return;
			} else {
				service.activeRequests.add(request);
			}
		}

		RequestListener listener = request.getListener();
		final String requestName = request.getClass().getSimpleName();
		// The completion listener wraps the original listener, so the state update, the cache and
		// the duplicate handling all happen on completion.
		request.setListener(new RequestCompletionListener(this, requestName, listener, request));
		if (request.getCachePolicy() == CachePolicy.CACHE) {
			final Object cachedResult = service.cache.get(request);
			if (cachedResult != null) {
				// A cache hit answers at once on the caller's thread, which also clears the active
				// entry and sends the result to duplicates.
				request.getListener().onSuccess(cachedResult);
				return;
			}
		}
		service.executor.submit(request);
	}

	/**
	 * True while an equal request is running or waiting for one.
	 */
	public final boolean hasRequest(final ApiRequest request) {
		synchronized (service.lock) {
			return service.activeRequests.contains(request) || service.pendingRequests.contains(request);
		}
	}

	public final boolean isCached(final ApiRequest request) {
		return service.cache.get(request) != null;
	}

	/**
	 * Removes the finished request from the active list and takes out every equal pending request,
	 * under the lock; returns null if there are none.
	 */
	final List<ApiRequest> takeDuplicates(ApiRequest request) {
		List<ApiRequest> result = null;
		synchronized (service.lock) {
			service.activeRequests.remove(request);
			Iterator<ApiRequest> iterator = service.pendingRequests.iterator();
			while (iterator.hasNext()) {
				ApiRequest r = iterator.next();
				if (r.equals(request)) {
					if (result == null) {
						result = new ArrayList<ApiRequest>();
					}
					iterator.remove();
					result.add(r);
				}
			}
		}
		return result;
	}
}
