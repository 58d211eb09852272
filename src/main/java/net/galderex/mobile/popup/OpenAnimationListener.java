/*
 * Plays the popup's open animation once the content view has been laid out and has real sizes.
 * Over 250 ms the content grows to 110 percent, either from the anchor's size and position or,
 * with no anchor, from a fifth of its size. PopupAnimationListener receives the pivot, and the
 * content height is capped at 80 percent of the screen.
 */
package net.galderex.mobile.popup;

import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

final class OpenAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AnimatedDialog owner;

    OpenAnimationListener(AnimatedDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregistered first so the animation starts only once, since global layout callbacks fire
        // on every later layout pass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            owner.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            owner.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        owner.contentView.setVisibility(View.VISIBLE);
        // Pivot at the content's centre, so scaling keeps it centred.
        final int pivotX = owner.contentView.getMeasuredWidth() / 2;
        final int pivotY = owner.contentView.getMeasuredHeight() / 2;

        final AnimationSet animationSet = new AnimationSet(true);

        // Keeps the final frame applied after the set ends instead of snapping back.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new PopupAnimationListener(this, pivotX, pivotY));

        final int screenWidth = AppUtils.getScreenSize(owner.getContext()).x;
        final int screenHeight = AppUtils.getScreenSize(owner.getContext()).y;
        if (owner.anchorView != null) {
            animationSet.setDuration(250);
            final int anchorWidth = owner.anchorView.getMeasuredWidth();
            final int anchorHeight = owner.anchorView.getMeasuredHeight();

            // Starts at the anchor's size; e.g. an anchor 200 px wide over content 800 px wide
            // gives an initial x scale of 0.25.
            final float initialScaleX = (float) anchorWidth / owner.contentView.getMeasuredWidth();
            final float initialScaleY = (float) anchorHeight / owner.contentView.getMeasuredHeight();

            animationSet.addAnimation(new ScaleAnimation(initialScaleX, 1.1f, initialScaleY, 1.1f, pivotX, pivotY));

            final View anchor = owner.anchorView;
            final int[] location = new int[2];
            anchor.getLocationInWindow(location);
            final Point anchorCenterPoint = new Point(location[0] + anchor.getMeasuredWidth() / 2,
                    location[1] + anchor.getMeasuredHeight() / 2);
            final Integer anchorX = anchorCenterPoint.x;
            final Integer anchorY = anchorCenterPoint.y;
            if (anchorX != null && anchorY != null) {
                // Start offset from the screen centre, where the centred content sits. E.g. a
                // 1080x1920 screen with a 200x100 anchor at (100, 300) gives centre (200, 350).
                // Then offsetX is 200 - 540 = -340 and offsetY is 350 - 50 - 960 = -660, so the
                // content slides in from the anchor's top edge.
                final int offsetX = anchorX - (screenWidth / 2);
                final int offsetY = anchorY - (anchorHeight / 2) - (screenHeight / 2);
                animationSet.addAnimation(new TranslateAnimation(offsetX, 0, offsetY, 0));
            }
        } else {
            animationSet.setDuration(250);
            final float initialScaleX = 0.2f;
            final float initialScaleY = 0.2f;
            animationSet.addAnimation(new ScaleAnimation(initialScaleX, 1.1f, initialScaleY, 1.1f, pivotX, pivotY));
        }
        owner.contentView.startAnimation(animationSet);
        // Limit popup content height to 80% of the screen height
        owner.contentView.getLayoutParams().height = Math.min(owner.contentView.getMeasuredHeight(), (int) (screenHeight * 0.8f));
    }
}
