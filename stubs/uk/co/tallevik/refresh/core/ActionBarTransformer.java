package uk.co.tallevik.refresh.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Stand-in for the pull-to-refresh library's header that covers the action bar: it shows and
 * hides the header view and reads the action bar's height and background from the theme.
 */
public class ActionBarTransformer implements ViewDelegateCreator {

    /** The header view given to init. */
    public View headerView;

    public ActionBarTransformer() {
    }

    public void init(Activity activity, View headerView) {
        this.headerView = headerView;
    }

    protected Drawable getBackgroundDrawable(Context context) {
        TypedArray styledAttrs = obtainThemeStyledAttributes(context, android.R.attr.actionBarStyle,
                new int[] { android.R.attr.background });
        try {
            return styledAttrs.getDrawable(0);
        } finally {
            styledAttrs.recycle();
        }
    }

    protected int getActionBarHeight(Context context) {
        TypedArray ta = context.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        try {
            return ta.getDimensionPixelSize(0, 0);
        } finally {
            ta.recycle();
        }
    }

    protected int getBackgroundResId(Context context) {
        TypedArray styledAttrs = obtainThemeStyledAttributes(context, android.R.attr.actionBarStyle,
                new int[] { android.R.attr.background });
        try {
            return styledAttrs.getResourceId(0, 0);
        } finally {
            styledAttrs.recycle();
        }
    }

    /** The lowest API level whose theme attributes this class reads. */
    protected int getMinApiLevel() {
        return 14;
    }

    /** Shows the header; true when it was not shown. */
    public boolean show() {
        if (headerView == null || headerView.getVisibility() == View.VISIBLE) {
            return false;
        }
        headerView.setVisibility(View.VISIBLE);
        return true;
    }

    /** Hides the header; true when it was shown. */
    public boolean hide() {
        if (headerView == null || headerView.getVisibility() == View.GONE) {
            return false;
        }
        headerView.setVisibility(View.GONE);
        onHeaderHidden();
        return true;
    }

    /** Fades out the header's content view (id ptr_content of the app, if any). */
    public void fadeOutContent() {
        View content = null;
        if (headerView != null) {
            Context context = headerView.getContext();
            content = headerView.findViewById(context.getResources().getIdentifier("ptr_content", "id", context.getPackageName()));
        }
        if (content != null) {
            content.startAnimation(AnimationUtils.loadAnimation(content.getContext(), android.R.anim.fade_out));
            content.setVisibility(View.INVISIBLE);
        }
    }

    /** Called once the header has been hidden. */
    public void onHeaderHidden() {
    }

    /** The values of the styleable attributes in the style that the theme attribute names. */
    protected static TypedArray obtainThemeStyledAttributes(Context context, int styleAttr, int[] styleable) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(styleAttr, outValue, true);
        return context.obtainStyledAttributes(outValue.resourceId, styleable);
    }
}
