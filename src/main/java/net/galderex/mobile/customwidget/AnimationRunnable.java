/*
 * Drives one frame of a chart animation. It advances the view's progress and redraws when that
 * call reports a change. It then reschedules itself every 8 ms until progress reaches 80, and
 * stops the animation at that point.
 */
package net.galderex.mobile.customwidget;

final class AnimationRunnable implements Runnable {

    final HorizontalChartView view;
    
    AnimationRunnable(HorizontalChartView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        if (view.updateAnimationProgress()) {
            view.invalidate();
        }
        if (view.animationProgress < 80) {
            final int frmrate = 8;
            // Posted through the view's handler, so stopAnimation and setItems can cancel it.
            view.handler.postDelayed(view.animationRunnable, frmrate);
        } else {
            view.stopAnimation();
        }
    }
}
