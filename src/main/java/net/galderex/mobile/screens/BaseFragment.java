/*
 * Base fragment that keeps a Handler so work can be posted through invokeOnUiThread. The handler
 * is set in onCreate, replaced in onStart and cleared in onDestroyView, and posts made while it is
 * null are dropped. The setter and poster share the fragment's lock, so a post cannot interleave
 * with the handler being swapped or cleared.
 */
package net.galderex.mobile.screens;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import net.galderex.mobile.AssistantApp;

/**
 * Base application fragment. Invoke code on UI thread feature.
 * 
 */
public abstract class BaseFragment extends Fragment {
    private Handler handler;

    /**
     * Synchronized with invokeOnUiThread, so a post never reads a handler halfway through being
     * replaced.
     */
    protected final synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final synchronized void invokeOnUiThread(Runnable runnable) {
        if (this.handler != null) {
            handler.post(runnable);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHandler(new Handler());
    }

    public void onDestroyView() {
        // Cleared before super.onDestroyView so that no new runnable is queued once the view is
        // being torn down.
        setHandler(null);
        super.onDestroyView();
    }

    public void onStart() {
        // A fresh handler replaces the one from onCreate, because onDestroyView may have cleared
        // it before a later start.
        setHandler(new Handler());
        super.onStart();
    }

    /**
     * Returns application context (see {@link AssistantApp#getAppContext()}).
     */
    public static Context getAppContext() {
        return AssistantApp.getAppContext();
    }
}
