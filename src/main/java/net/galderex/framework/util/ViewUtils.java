package net.galderex.framework.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Styles the text fields placed in the dark action bar (the encyclopedia's name filter, the
 * player search field): light text and hint, one line.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * context is not read. The colours are fixed so the field stays readable on the dark action
     * bar.
     */
    public static void setupEditText(Context context, TextView textView) {
        textView.setSingleLine(true);
        textView.setTextColor(Color.WHITE);
        textView.setHintTextColor(Color.LTGRAY);
    }
}
