package com.b.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the obfuscated image request (Picasso's RequestCreator): placeholder, error
 * drawable, resize and fit, then into(ImageView) loads the image off the main thread and sets it
 * on the view, or the error drawable when loading fails.
 */
public class aq {

    /** Placeholder drawable resource id, 0 for none. */
    public int b;
    /** Placeholder drawable, null for none. */
    public Drawable c;

    private final ad mLoader;
    private final String mUrl;
    private Drawable mErrorDrawable;
    private int mTargetWidth;
    private int mTargetHeight;
    private boolean mFit;

    aq(ad loader, String url) {
        mLoader = loader;
        mUrl = url;
    }

    /** Scales the image to the size of the view it goes into (fit). */
    public aq a() {
        mFit = true;
        return this;
    }

    /** Scales the image to the sizes of the two dimension resources (resizeDimen). */
    public aq a(int targetWidthResId, int targetHeightResId) {
        mTargetWidth = mLoader.mContext.getResources().getDimensionPixelSize(targetWidthResId);
        mTargetHeight = mLoader.mContext.getResources().getDimensionPixelSize(targetHeightResId);
        return this;
    }

    /** Shown while the image loads (placeholder). */
    public aq a(Drawable placeholder) {
        c = placeholder;
        return this;
    }

    /** Shown when the image cannot be loaded (error). */
    public aq b(Drawable error) {
        mErrorDrawable = error;
        return this;
    }

    /** Shows the placeholder, then loads the image into the view; the callback may be null. */
    public void a(final ImageView view, final Callback callback) {
        if (c != null) {
            view.setImageDrawable(c);
        } else if (b != 0) {
            view.setImageResource(b);
        }
        if (mUrl == null || mUrl.length() == 0) {
            synchronized (ad.TARGETS) {
                ad.TARGETS.remove(view);
            }
            return;
        }
        final int width = mFit ? view.getWidth() : mTargetWidth;
        final int height = mFit ? view.getHeight() : mTargetHeight;
        final String key = mUrl + "@" + width + "x" + height;
        synchronized (ad.TARGETS) {
            ad.TARGETS.put(view, key);
        }
        Bitmap cached = ad.MEMORY_CACHE.get(key);
        if (cached != null) {
            deliver(view, key, cached, callback);
            return;
        }
        ad.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(mUrl).openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    if (bitmap != null && width > 0 && height > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                if (bitmap != null) {
                    ad.MEMORY_CACHE.put(key, bitmap);
                }
                final Bitmap result = bitmap;
                mLoader.mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(view, key, result, callback);
                    }
                });
            }
        });
    }

    /** Sets the result on the view unless the view has since been given another request. */
    void deliver(ImageView view, String key, Bitmap bitmap, Callback callback) {
        synchronized (ad.TARGETS) {
            if (!key.equals(ad.TARGETS.get(view))) {
                return;
            }
            ad.TARGETS.remove(view);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (mErrorDrawable != null) {
                view.setImageDrawable(mErrorDrawable);
            }
            if (callback != null) {
                callback.onError();
            }
        }
    }

    /** Told when an image has been set or has failed. */
    public interface Callback {
        void onSuccess();

        void onError();
    }
}
