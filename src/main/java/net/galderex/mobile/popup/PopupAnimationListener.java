/*
 * When the popup's opening animation ends, runs a 100 ms scale from 110% back to full size on the
 * popup's content view.
 */
package net.galderex.mobile.popup;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Ends the popup's open animation: the content, grown to 110%, settles back to its size around
 * the same pivot.
 */
final class PopupAnimationListener implements Animation.AnimationListener {
    final OpenAnimationListener owner;
    final int pivotX;
    final int pivotY;

    PopupAnimationListener(OpenAnimationListener owner, int pivotX, int pivotY) {
        this.owner = owner;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The pivot values are pixels within the content view, as this ScaleAnimation constructor
        // takes absolute pivots.
        ScaleAnimation settle = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, pivotX, pivotY);
        settle.setDuration(100);
        // Keeps the content at its final scale once the settle ends.
        settle.setFillAfter(true);
        owner.owner.contentView.startAnimation(settle);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
