package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for appcompat v7's ActionBar: hands each call the app makes on to the framework's
 * android.app.ActionBar.
 */
public class ActionBar {

    private final android.app.ActionBar mActionBar;

    ActionBar(android.app.ActionBar actionBar) {
        mActionBar = actionBar;
    }

    public void show() {
        mActionBar.show();
    }

    public void hide() {
        mActionBar.hide();
    }

    public void setBackgroundDrawable(Drawable drawable) {
        mActionBar.setBackgroundDrawable(drawable);
    }

    public void setCustomView(View view) {
        mActionBar.setCustomView(view);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        mActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayShowCustomEnabled(boolean showCustom) {
        mActionBar.setDisplayShowCustomEnabled(showCustom);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        mActionBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setIcon(int resId) {
        mActionBar.setIcon(resId);
    }

    public void setTitle(CharSequence title) {
        mActionBar.setTitle(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        mActionBar.setSubtitle(subtitle);
    }
}
