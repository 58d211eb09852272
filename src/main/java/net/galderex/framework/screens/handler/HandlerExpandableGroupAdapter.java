package net.galderex.framework.screens.handler;

import android.content.Context;
import android.os.Handler;

import net.galderex.mobile.customwidget.ExpandableGroupAdapter;

/**
 * Provides method for posting actions through a Handler. Handler can be specified with
 * {@link HandlerExpandableGroupAdapter#setHandler(Handler)}.
 */
public abstract class HandlerExpandableGroupAdapter extends ExpandableGroupAdapter {

    public HandlerExpandableGroupAdapter(Context context) {
        super(context);
    }

    private Handler handler;

    public final synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The runnable is dropped silently when no handler is set. Both methods lock the adapter, so
     * setting the handler and posting to it never overlap.
     */
    protected final synchronized void invokeOnUiThread(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }
}
