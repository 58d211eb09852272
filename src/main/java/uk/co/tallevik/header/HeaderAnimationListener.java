/*
 * Listener that completes the helper's fade-out. When the owner's fadeOutAnimation ends, it sets
 * the header view to GONE and calls onHeaderHidden. The hide path relies on this whenever a
 * fade-out animation exists, because it then only starts the animation.
 */
package uk.co.tallevik.header;

import android.view.View;
import android.view.animation.Animation;

final class HeaderAnimationListener implements Animation.AnimationListener {

        /**
         * Package-level access to the owner's fadeOutAnimation and headerView lets this listener
         * read the same helper's current state when an animation ends.
         */
        final AnimatedActionBarHelper owner;

        HeaderAnimationListener(AnimatedActionBarHelper owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Do nothing
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // If the fade-out finished then completely hide the holder
            if (animation == owner.fadeOutAnimation) {
                final View holderView = owner.headerView;
                if (holderView != null) {
                    holderView.setVisibility(View.GONE);
                }

                // Called even when the header view is null, so hidden callbacks still fire after
                // the view is gone.
                owner.onHeaderHidden();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // Do nothing
        }
    }
