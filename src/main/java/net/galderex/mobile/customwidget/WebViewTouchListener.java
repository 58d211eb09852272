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
        final View view = v;
        final MotionEvent motionEvent = event;

        switch (motionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if (!view.hasFocus()) {
                view.requestFocus();
            }
            break;
        }
        return false;
    }

}
