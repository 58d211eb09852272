/*
 * Advances an AnimateProgressIndicator by one frame. It asks the view to update its progress,
 * redraws only when that reports a change, and reposts itself every 12 ms until progress reaches
 * MAX_PROGRESS. At that point it calls stopAnimation instead.
 */
package net.galderex.mobile.customwidget;

import android.os.Build;

/**
 * Runnable for animation.
 */
final class ProgressAnimationRunnable implements Runnable {

    /** AnimateProgressIndicator. */
    final AnimateProgressIndicator progressView;

    /**
     * Constructor.
     * 
     * @param view AnimateProgressIndicator.
     */
    ProgressAnimationRunnable(final AnimateProgressIndicator view) {
        super();
        progressView = view;
	}

    @Override
    public final void run() {
        if (progressView.updateProgress()) {
            progressView.invalidate();
        }

        if (progressView.progress < AnimateProgressIndicator.MAX_PROGRESS) {
            // postOnAnimationDelayed exists only from Jelly Bean on, so older platforms fall back
            // to a plain delayed post.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                progressView.postDelayed(progressView.animationRunnable, 12L);
            } else {
                progressView.postOnAnimationDelayed(progressView.animationRunnable, 12L);
            }
        } else {
            progressView.stopAnimation();
        }
    }
}
