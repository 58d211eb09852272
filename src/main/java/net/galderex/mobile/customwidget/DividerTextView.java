/*
 * Draws a line in the text colour along the bottom pixel row of a section title.
 */
package net.galderex.mobile.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Section title with a divider line drawn along its bottom edge.
 */
public class DividerTextView extends CustomTextView {

    private final Paint mDividerPaint = new Paint();

    public DividerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is read once here, so a later text colour change leaves the line as it was.
        mDividerPaint.setColor(getCurrentTextColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int bottom = getHeight() - 1;
        canvas.drawLine(0, bottom, getWidth(), bottom, mDividerPaint);
    }
}
