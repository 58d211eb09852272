package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for appcompat v7's ActionBarActivity (appcompat is not served): a support-v4
 * FragmentActivity whose support action bar wraps the framework's own action bar.
 */
public class ActionBarActivity extends FragmentActivity {

    private ActionBar mActionBar;

    /**
     * The framework action bar of this activity, wrapped; null when the theme has none.
     */
    public ActionBar getSupportActionBar() {
        if (mActionBar == null && getActionBar() != null) {
            mActionBar = new ActionBar(getActionBar());
        }
        return mActionBar;
    }
}
