package uk.co.tallevik.refresh.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the pull-to-refresh library's view delegate: attaches the header view to the
 * activity's window and takes it off again, and names the provider and header creator to use.
 */
public class ViewDelegate {

    protected final Activity activity;

    protected ViewDelegate(Activity activity, DelegateOptions options) {
        this.activity = activity;
    }

    /** Adds the view on top of the activity's window content. */
    protected void attachView(View view) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
    }

    /** Takes the view off the window; it can be attached again. */
    protected void detachView(View view) {
        removeView(view);
    }

    /** Removes the view from the window. */
    protected void removeView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    protected ViewDelegateProvider createDelegateProvider() {
        return new DefaultDelegateProvider();
    }

    protected ViewDelegateCreator createDelegateCreator() {
        return new ActionBarTransformer();
    }

    /**
     * The provider used when none is given.
     */
    public static class DefaultDelegateProvider implements ViewDelegateProvider {
    }
}
