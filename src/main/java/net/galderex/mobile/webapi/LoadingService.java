/*
 * Bound Android service holding the shared loading state. It keeps a four-thread executor, created
 * in onCreate and shut down in onDestroy, an LRU result cache keyed by request, and lists of
 * active and pending requests with a lock object. Clients reach it through the binder that onBind
 * returns.
 */
package net.galderex.mobile.webapi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.util.LruCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadingService extends Service {
	private LoadingServiceBinder binder = new LoadingServiceBinder(this);

	ExecutorService executor;

	/**
	 * Keys rely on ApiRequest equals and hashCode, so equal requests share one entry. Since sizeOf
	 * is not overridden, 256 counts entries.
	 */
	LruCache<ApiRequest, Object> cache = new LruCache<ApiRequest, Object>(256);

	List<ApiRequest> activeRequests = new ArrayList<ApiRequest>();
	List<ApiRequest> pendingRequests = new ArrayList<ApiRequest>();

	final Object lock = new Object();

	@Override
	public void onCreate() {
		executor = Executors.newFixedThreadPool(4);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
