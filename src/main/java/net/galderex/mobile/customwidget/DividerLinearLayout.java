/*
 * A LinearLayout that paints a divider drawable into the gap between neighbouring children.
 * setDividerDrawable stores the drawable and its intrinsic width. measureChildWithMargins then
 * sets child margins to that width so the layout leaves room for each divider. onDraw paints a
 * divider into the gap left of every visible child after the first. hasDividerAt is the shared
 * rule deciding where both the gaps and the dividers go.
 */
package net.galderex.mobile.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

final class DividerLinearLayout extends LinearLayout {

    /**
     * Pixels trimmed from the top and bottom of each divider, so in a 100 px tall layout without
     * padding a divider spans 10 to 90.
     */
    private int dividerInset = 10;
    private Drawable divider;
    private int dividerWidth;
    private boolean showDividers = true;

    public DividerLinearLayout(Context context) {
        super(context);
    }

    @Override
    public final void setDividerDrawable(Drawable divider) {
        if (divider != this.divider) {
            this.divider = divider;
            if (divider != null) {
               dividerWidth = divider.getIntrinsicWidth();
            } else {
               dividerWidth = 0;
            }
            // Drawing is switched off when there is no divider, and requestLayout re-runs
            // measuring so child margins pick up the new width.
            setWillNotDraw(divider == null);
            requestLayout();
        }
     }

     @Override
     protected final void measureChildWithMargins(View child, int parentWidthMeasureSpec,
            int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int childIndex = indexOfChild(child);
        final LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (hasDividerAt(childIndex)) {
            // Overwrites, rather than adds to, any left margin from the layout params; for example
            // a child at index 2 gets leftMargin equal to dividerWidth.
            params.leftMargin = dividerWidth;
        }
        final int cnt = getChildCount();
        if (childIndex == cnt - 1 && hasDividerAt(cnt)) {
            params.rightMargin = dividerWidth;
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (showDividers && divider != null) {
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);
                if ((child != null) && (child.getVisibility() != GONE)) {
                    if (hasDividerAt(i)) {
                        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                        // The divider starts at the child's left edge minus its left margin, which
                        // is the gap reserved during measuring.
                        drawDivider(canvas, child.getLeft() - lp.leftMargin);
                    }
                }
            }
            if (hasDividerAt(count)) {
                final View child = this.getChildAt(count - 1);
                if (child == null) {
                    drawDivider(canvas, this.getWidth() - this.getPaddingRight() - dividerWidth);
                } else {
                    drawDivider(canvas, child.getRight());
                }
            }
        }
        super.onDraw(canvas);
    }

    private void drawDivider(Canvas canvas, int left) {
        // The bounds are dividerWidth wide and span the padded height, less dividerInset at each
        // end.
        divider.setBounds(left, getPaddingTop() + dividerInset, left + dividerWidth, getHeight() -
        getPaddingBottom() - dividerInset);
        divider.draw(canvas);
    }

    /**
     * True between two children: never before the first child, never after the last.
     */
    private boolean hasDividerAt(int childIndex) {
        return showDividers && childIndex != 0 && childIndex != getChildCount();
    }
}
