package com.b.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the obfuscated image loader (Picasso shape: with(context).load(url) ... into(view)).
 * Images are fetched and decoded on two shared background threads and set on the main thread, with
 * a small shared memory cache of decoded bitmaps.
 */
public class ad {

    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "image-loader");
            // Loading images never keeps the process alive.
            thread.setDaemon(true);
            return thread;
        }
    });
    static final LruCache<String, Bitmap> MEMORY_CACHE = new LruCache<String, Bitmap>(32);
    /** The request key each view waits for, so a recycled view only shows its latest image. */
    static final Map<ImageView, String> TARGETS = new WeakHashMap<ImageView, String>();

    final Context mContext;
    final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ad(Context context) {
        mContext = context;
    }

    /** The loader for the context (Picasso.with); the threads and caches are shared. */
    public static ad a(Context context) {
        return new ad(context);
    }

    /** Starts a request for the image at the URL (Picasso.load). */
    public aq a(String url) {
        return new aq(this, url);
    }
}
