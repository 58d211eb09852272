package uk.co.tallevik.refresh.core;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the pull-to-refresh library's factory of the view delegate of each activity;
 * subclasses (the header package's HeaderViewFactory) choose the delegate.
 */
public class DelegateFactory {

    public DelegateFactory(Context context) {
    }

    protected ViewDelegate createViewDelegate(Activity activity, DelegateOptions options) {
        return new ViewDelegate(activity, options);
    }
}
