package net.galderex.framework.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

/**
 * Applies a typeface to the start of a TextView's text.
 */
public final class TextStyler {

    private TextStyler() {
    }

    /**
     * Draws the characters 0..end of the view's text in the given typeface.
     */
    public static void applyTypeface(TextView view, Typeface typeface, int end) {
        // The text is copied into a SpannableString because the view's text may be a plain String
        // that cannot take spans. Spans already in the text are copied along.
        SpannableString text = new SpannableString(view.getText());
        // end must not exceed the text's length, or setSpan throws. EXCLUSIVE_EXCLUSIVE keeps the
        // span from spreading over text inserted at its edges.
        text.setSpan(new TypefaceSpan(typeface), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    /**
     * Span drawing its text in one typeface.
     */
    static final class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface mTypeface;

        TypefaceSpan(Typeface typeface) {
            mTypeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Text is measured in the same typeface it is drawn in, so line widths fit the glyphs.
            apply(paint);
        }

        private void apply(Paint paint) {
            // A null typeface leaves the paint's own typeface in place.
            if (mTypeface != null) {
                paint.setTypeface(mTypeface);
            }
        }
    }
}
