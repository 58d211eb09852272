package net.galderex.mobile.customwidget;

import android.os.Build;

/**
 * Runs one frame, then posts itself again every 8 ms until animationProgress reaches 80.
 */
final class AnimationRunnable implements Runnable {

    final HorizontalChartView view;
    
    AnimationRunnable(HorizontalChartView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        if (HorizontalChartView.advanceAnimation(view)) {
            view.invalidate();
        }
        if (view.animationProgress < 80) {
            final int frmrate = 8;
            // postOnAnimationDelayed needs API 16; older devices fall back to plain postDelayed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.postDelayed(view.animationRunnable, frmrate);
            } else {
                view.postOnAnimationDelayed(view.animationRunnable, frmrate);
            }
        } else {
            view.stopAnimation();
        }
    }
}
