package uk.co.a.a.b;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import uk.co.a.a.a.a.e;

/**
 * Stand-in for the obfuscated pull-to-refresh setup: takes the options and the listener in its
 * fields, then a(layout) makes a pull on the layout call the listener.
 */
public class b_2 implements SwipeRefreshLayout.OnRefreshListener {

    /** The options. */
    public h a;
    /** The ids of the views that can be pulled; null for the layout's content. */
    public Object b;
    /** The view delegates; null for the default. */
    public Object c;
    /** Told when the user pulls to refresh. */
    public uk.co.a.a.b.a.b d;

    public b_2(Activity activity) {
    }

    /** Sets the layout up: a pull on it calls the listener. */
    public e a(e layout) {
        layout.setOnRefreshListener(this);
        return layout;
    }

    @Override
    public void onRefresh() {
        if (d != null) {
            d.refresh();
        }
    }
}
