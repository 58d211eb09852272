/*
 * Gives this text view the app's font, asking FontManager for the typeface that matches the style
 * the view took from its layout attributes.
 */
package net.galderex.mobile.customwidget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import net.galderex.mobile.cluster.FontManager;

/**
 * TextView drawn with the app's own font from {@link FontManager}.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.getInstance(context);
        Typeface current = getTypeface();
        // With no typeface the style is normal; otherwise bold or italic set in the layout carries
        // over.
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        setTypeface(FontManager.getTypeface(style));
    }
}
