package uk.co.tallevik.refresh.core;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Stand-in for the pull-to-refresh layout: support-v4's SwipeRefreshLayout around the one content
 * view, showing the refresh indicator while setRefreshing(true).
 */
public class PullToRefreshLayout extends SwipeRefreshLayout {

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    /** Ends the refresh: hides the indicator. */
    public void setRefreshComplete() {
        setRefreshing(false);
    }
}
