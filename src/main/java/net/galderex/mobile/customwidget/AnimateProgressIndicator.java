package net.galderex.mobile.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.galderex.wowpa.R;

/**
 * Horizontal bar that grows to a rating on a scale of 0 to 10, optionally against a second
 * rating: the bar shows the smaller one in the "less" colour and the rest up to the greater one in
 * the "greater" colour.
 */
public class AnimateProgressIndicator extends View {

    /** Largest rating the bar shows full. */
    private static final double MAX_VALUE = 10.0;

    /** Last animation step; progress runs from 0 to this. */
    static final int MAX_PROGRESS = 50;

    /** Animation step, 0 to 50; {@link ProgressAnimationRunnable} stops at 50. */
    int progress = MAX_PROGRESS;

    /**
     * A single instance, so removeCallbacks in stopAnimation can drop the pending post.
     */
    final Runnable animationRunnable = new ProgressAnimationRunnable(this);

    private final Paint mPaint = new Paint();

    /** The rating colour; the leaderboard rows keep this default. */
    private int mItemBackgroundResId = R.color.default_color_21;
    private int mGreaterPartResId;
    private int mLessPartResId;
    private int mAnimationInitialDelay;
    private long mAnimationStartTime;

    private double mValue;
    private Double mSecondValue;

    public AnimateProgressIndicator(Context context) {
        this(context, null);
    }

    public AnimateProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemBackgroundResId(int resId) {
        mItemBackgroundResId = resId;
        invalidate();
    }

    public void setItemBackgroundGreaterPartResId(int resId) {
        mGreaterPartResId = resId;
        invalidate();
    }

    public void setItemBackgroundLessPartResId(int resId) {
        mLessPartResId = resId;
        invalidate();
    }

    public void setAnimationInitialDelay(int delay) {
        mAnimationInitialDelay = delay;
    }

    public int getAnimationInitialDelay() {
        return mAnimationInitialDelay;
    }

    /**
     * Shows one rating.
     */
    public void showValue(double value, boolean animate) {
        // Cleared so onDraw takes the single-rating branch.
        mSecondValue = null;
        mValue = value;
        start(animate);
    }

    /**
     * Shows a rating against a second one.
     */
    public void showComparison(double value, double secondValue) {
        mValue = value;
        mSecondValue = secondValue;
        start(true);
    }

    private void start(boolean animate) {
        // Drops a pending step of an earlier animation, so two runs never advance progress at
        // once.
        stopAnimation();
        if (animate) {
            progress = 0;
            // The start time includes the delay, so the bar grows from zero only once the delay is
            // over.
            mAnimationStartTime = System.currentTimeMillis() + mAnimationInitialDelay;
            postDelayed(animationRunnable, mAnimationInitialDelay);
        } else {
            // Without animation the bar is drawn at its full length at once.
            progress = MAX_PROGRESS;
        }
        invalidate();
    }

    /**
     * Moves the animation on by the time passed.
     *
     * @return true when the progress grew
     */
    boolean updateProgress() {
        // One step per 12 ms, so the 50 steps take 600 ms after the delay. For example, 300 ms in
        // gives step 25.
        int next = (int) ((System.currentTimeMillis() - mAnimationStartTime) / 12);
        // Clamped because the difference is negative before the start time and passes 50 after 600
        // ms.
        next = Math.max(0, Math.min(next, MAX_PROGRESS));
        // Progress only grows, so a clock set back never shrinks the bar.
        boolean changed = next > progress;
        if (changed) {
            progress = next;
        }
        return changed;
    }

    void stopAnimation() {
        removeCallbacks(animationRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending post so no animation step runs for the detached view.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // scale runs from 0 to 1 with the animation and stretches every part alike.
        float scale = (float) progress / MAX_PROGRESS;
        if (mSecondValue != null) {
            float less = Math.min(fraction(mValue), fraction(mSecondValue)) * width * scale;
            float greater = Math.max(fraction(mValue), fraction(mSecondValue)) * width * scale;
            // The greater part is drawn first and the less part over it, so the overlap shows the
            // less colour.
            drawPart(canvas, mGreaterPartResId, 0, greater, height);
            drawPart(canvas, mLessPartResId, 0, less, height);
        } else {
            // Falls back to the greater colour when the rating colour is set to 0.
            int colorResId = mItemBackgroundResId != 0 ? mItemBackgroundResId : mGreaterPartResId;
            drawPart(canvas, colorResId, 0, fraction(mValue) * width * scale, height);
        }
    }

    private void drawPart(Canvas canvas, int colorResId, float left, float right, int height) {
        // Resource id 0 means no colour, and that part is not drawn.
        if (colorResId != 0) {
            mPaint.setColor(getResources().getColor(colorResId));
            canvas.drawRect(left, 0, right, height, mPaint);
        }
    }

    private static float fraction(double value) {
        // Ratings are clamped to 0..10. For example, 7.5 fills 75% of the width and 12 fills all
        // of it.
        return (float) Math.max(0.0, Math.min(value / MAX_VALUE, 1.0));
    }
}
