/*
 * Gives a CustomWebView focus whenever a touch goes down or up on it without already holding
 * focus.
 */
package net.galderex.mobile.customwidget;

import android.view.MotionEvent;
import android.view.View;

/**
 * The listener for WebView.
 */
final class WebViewTouchListener implements View.OnTouchListener {

    /** The WebView. */
    final CustomWebView webView;

    /**
     * Constructor.
     * 
     * @param view The WebView.
     */
    WebViewTouchListener(final CustomWebView view) {
        super();
        this.webView = view;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }

}
