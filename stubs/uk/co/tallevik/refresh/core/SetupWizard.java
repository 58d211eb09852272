package uk.co.tallevik.refresh.core;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Stand-in for the pull-to-refresh setup: takes the options and the listener in its fields, then
 * setup(layout) makes a pull on the layout call the listener.
 */
public class SetupWizard implements SwipeRefreshLayout.OnRefreshListener {

    public Options options;
    /** The ids of the views that can be pulled; null for the layout's content. */
    public Object viewIds;
    /** The view delegates; null for the default. */
    public Object viewDelegates;
    /** Told when the user pulls to refresh. */
    public OnRefreshListener listener;

    public SetupWizard(Activity activity) {
    }

    /** Sets the layout up: a pull on it calls the listener. */
    public PullToRefreshLayout setup(PullToRefreshLayout layout) {
        layout.setOnRefreshListener(this);
        return layout;
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.refresh();
        }
    }
}
