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

/**
 * Stand-in for the obfuscated image loader (Picasso shape: with(context).load(url) ... into(view)).
 * One instance per process; images are fetched and decoded on background threads and set on the
 * main thread, with a small memory cache of decoded bitmaps.
 */
public class ad {

    private static ad sInstance;

    final Context mContext;
    final Handler mMainHandler = new Handler(Looper.getMainLooper());
    final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    final LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(32);
    /** The request key each view waits for, so a recycled view only shows its latest image. */
    final Map<ImageView, String> mTargets = new WeakHashMap<ImageView, String>();

    private ad(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The process-wide loader (Picasso.with). */
    public static synchronized ad a(Context context) {
        if (sInstance == null) {
            sInstance = new ad(context);
        }
        return sInstance;
    }

    /** Starts a request for the image at the URL (Picasso.load). */
    public aq a(String url) {
        return new aq(this, url);
    }
}
