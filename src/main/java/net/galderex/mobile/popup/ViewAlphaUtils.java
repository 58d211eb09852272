package net.galderex.mobile.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * View helpers: alpha, and dropping drawable callbacks of a finished screen so its views can be
 * collected.
 */
public final class ViewAlphaUtils {

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /**
     * Detaches the view's background (and an ImageView's image) from the view.
     */
    public static void releaseView(View view) {
        if (view.getBackground() != null) {
            // A drawable holds its view as callback. Clearing it lets the view be collected even
            // while the drawable is still held elsewhere.
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            ((ImageView) view).getDrawable().setCallback(null);
        }
    }

    /**
     * Releases every view below the group.
     */
    public static void releaseViewGroup(ViewGroup group) {
        // Descends depth first, children before their own children; the group passed in is not
        // released itself.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            releaseView(child);
            if (child instanceof ViewGroup) {
                releaseViewGroup((ViewGroup) child);
            }
        }
    }

    private ViewAlphaUtils() {
    }
}
