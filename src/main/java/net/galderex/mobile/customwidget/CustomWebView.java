package net.galderex.mobile.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that takes focus when touched, so its text fields get the keyboard.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting another touch listener later replaces this one, and with it the focus on touch.
        setOnTouchListener(new WebViewTouchListener(this));
    }
}
