package uk.co.a.a.a.a;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Stand-in for the obfuscated pull-to-refresh layout: support-v4's SwipeRefreshLayout around the
 * one content view, showing the refresh indicator while setRefreshing(true).
 */
public class e extends SwipeRefreshLayout {

    public e(Context context) {
        super(context);
    }

    /** Ends the refresh (setRefreshComplete): hides the indicator. */
    public void a() {
        setRefreshing(false);
    }
}
