/*
 * Base activity for the app's screens. It sets the action bar background, opens and closes a
 * Flurry session in onStart and onStop, and holds a Handler so subclasses can post work. The
 * handler is created in onCreate, cleared in onStop and recreated in onResume, so anything posted
 * between onStop and the next onResume is dropped silently. Action bar title and subtitle styling
 * is applied on the first call to setActionBarTitle or setActionBarSubTitle. On destroy, the
 * content view tree is handed to ViewAlphaUtils for release.
 */
package net.galderex.mobile.screens;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.cluster.FontManager;
import net.galderex.mobile.popup.ViewAlphaUtils;
import net.galderex.wowpa.R;

/**
 * Base Application Activity.
 * 
 */
public abstract class BaseActivity extends ActionBarActivity {
    /**
     * Null from onStop until the next onResume. The invoke methods do nothing while it is null.
     */
    private Handler mHandler;
    /**
     * Set only once the title view is found, so lookup and styling repeat on each title call until
     * then.
     */
    private boolean mIsActionBarTitleConfigured = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, since the support action bar is not available before it.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar));
        mHandler = new Handler();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses the application context, matching the context that onStart passes to
        // onStartSession.
        FlurryAgent.onEndSession(AssistantApp.getAppContext());
        mHandler = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(AssistantApp.getAppContext(), "FLURRY_API_KEY");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the handler cleared in onStop. On the first resume the one from onCreate is
        // kept.
        if (mHandler == null) {
            mHandler = new Handler();
        }
    }

    protected void invokeOnUiThread(Runnable runnable) {
        if (mHandler != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * The delay is in milliseconds, as Handler.postDelayed takes it.
     */
    protected void invokeOnUiThreadDelayed(Runnable runnable, int delay) {
        if (mHandler != null) {
            mHandler.postDelayed(runnable, delay);
        }
    }

    public void setActionBarTitle(String title) {
        configureActionBarTitle();
        // A null title still triggers styling but leaves the current title in place.
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The android.R.id.content root holds the activity's inflated layout. Any failure
            // while releasing it is swallowed so that destruction goes on.
            View contentView = findViewById(android.R.id.content);
            if (contentView != null) {
                ViewAlphaUtils.releaseView(contentView);
                if (contentView instanceof ViewGroup) {
                    ViewAlphaUtils.releaseViewGroup((ViewGroup) contentView);
                }
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * Resolves the string resource and passes it to the String overload, so it gets the same
     * styling.
     */
    public void setActionBarTitle(int res) {
        setActionBarTitle(getString(res));
    }

    public void setActionBarSubTitle(String subTitle) {
        configureActionBarTitle();
        getSupportActionBar().setSubtitle(subTitle);
    }

    /**
     * Finds the platform's title and subtitle TextViews by name through the system resources. It
     * then applies fonts, colours and sizes only to the views it actually found.
     */
    private void configureActionBarTitle() {
        if (!mIsActionBarTitleConfigured) {
            TextView actionBarTitleTextView = null;
            TextView actionBarSubtitleView = null;
            try {
                int id;
                id = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
                actionBarTitleTextView = (TextView) getWindow().findViewById(id);
                int subId = Resources.getSystem().getIdentifier("action_bar_subtitle", "id", "android");
                actionBarSubtitleView = (TextView) getWindow().findViewById(subId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (actionBarTitleTextView != null) {
                mIsActionBarTitleConfigured = true;
                FontManager.getInstance(this);
                // The title uses typeface index 1 with the big text size, and the subtitle uses
                // index 0 with the medium size.
                actionBarTitleTextView.setTypeface(FontManager.getTypeface(1));
                actionBarTitleTextView.setTextColor(getResources().getColor(R.color.default_color_11));
                // COMPLEX_UNIT_PX is used because getDimension already returns pixels, and another
                // unit would scale the size a second time.
                actionBarTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.default_text_size_big));
            }
            if (actionBarSubtitleView != null) {
                FontManager.getInstance(this);
                actionBarSubtitleView.setTypeface(FontManager.getTypeface(0));
                actionBarSubtitleView.setTextColor(getResources().getColor(R.color.default_color_15));
                actionBarSubtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.default_text_size_medium));
            }

        }
    }

    /**
     * Returns application context (see {@link AssistantApp#getAppContext()}).
     */
    public final Context getAppContext() {
        return AssistantApp.getAppContext();
    }

}
