package uk.co.tallevik.header;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import uk.co.tallevik.refresh.core.ActionBarTransformer;

/**
 * When the platform is at or above the base class's minimum API level, each method defers to
 * super; below it, theme lookups and header show and hide are done here with view animations.
 */
public final class AnimatedActionBarHelper extends ActionBarTransformer {

	Animation fadeOutAnimation;
	private Animation fadeInAnimation;

	@Override
	public void init(Activity activity, View holder) {
		super.init(activity, holder);

		fadeInAnimation = AnimationUtils.loadAnimation(activity, AnimIds.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(activity, AnimIds.fade_out);

		// Only the fade-out gets a listener, because only its end needs work: the header is set
		// GONE and the owner is notified.
		if (fadeOutAnimation != null || fadeInAnimation != null) {
			HeaderAnimationListener listener = new HeaderAnimationListener(this);

			if (fadeOutAnimation != null) {
				fadeOutAnimation.setAnimationListener(listener);
			}
		}
	}

	@Override
	protected Drawable getBackgroundDrawable(Context context) {

		// Use the base implementation where the platform supports it
		if (Build.VERSION.SDK_INT >= super.getMinApiLevel()) {
			return super.getBackgroundDrawable(context);
		} else {
			// Otherwise read the background from the theme's action bar style
			final TypedArray styledAttrs = obtainThemeStyledAttributes(context, AttrIds.actionBarStyle, StyleableIds.ActionBar);
			// The array is recycled in finally, so it is released even if the read throws.
			try {
				// The index is a position in StyleableIds.ActionBar and must stay in step with
				// that array's order.
				return styledAttrs.getDrawable(10);
			} finally {
				styledAttrs.recycle();
			}
		}
	}

	@Override
	protected int getActionBarHeight(Context context) {
		if (Build.VERSION.SDK_INT >= super.getMinApiLevel()) {
			return super.getActionBarHeight(context);
		} else {
			final TypedArray ta = context.obtainStyledAttributes(new int[]{AttrIds.actionBarSize});
			try {
				// Returns 0 when the theme defines no action bar size.
				return ta.getDimensionPixelSize(0, 0);
			} finally {
				ta.recycle();
			}
		}
	}

	@Override
	protected int getBackgroundResId(Context context) {
		// Use the base implementation where the platform supports it
		if (Build.VERSION.SDK_INT >= super.getMinApiLevel()) {
			return super.getBackgroundResId(context);
		} else {
			// Otherwise read the background id from the theme's action bar style
			final TypedArray styledAttrs = obtainThemeStyledAttributes(context, AttrIds.actionBarStyle, StyleableIds.ActionBar);
			try {
				// Returns 0 when the style gives no resource id.
				return styledAttrs.getResourceId(5, 0);
			} finally {
				styledAttrs.recycle();
			}
		}
	}

	/**
	 * The version checks in this class call super.getMinApiLevel(), so this value does not change
	 * which branch they take.
	 */
	@Override
	protected int getMinApiLevel() {
		return Build.VERSION_CODES.ECLAIR_MR1;
	}

	@Override
	public boolean show() {
		// Use the base implementation where the platform supports it
		if (Build.VERSION.SDK_INT >= super.getMinApiLevel()) {
			return super.show();
		}

		// Cache the holder
		final View holderView = headerView;

		boolean changed = false;

		// Now check whether we should do anything
		if (holderView != null && holderView.getVisibility() != View.VISIBLE) {
			changed = true;
		}

		if (changed) {
			if (fadeInAnimation != null) {
				holderView.startAnimation(fadeInAnimation);
			}
			// Visibility is set right after the fade-in starts, so the animation plays on a shown
			// view.
			holderView.setVisibility(View.VISIBLE);
		}

		return changed;
	}

	@Override
	public boolean hide() {
		// Use the base implementation where the platform supports it
		if (Build.VERSION.SDK_INT >= super.getMinApiLevel()) {
			return super.hide();
		}

		// Cache the holder
		final View holderView = headerView;

		boolean changed = false;

		// Now check whether we should do anything
		if (holderView != null && holderView.getVisibility() != View.GONE) {
			changed = true;
		}

		if (changed) {
			// With a fade-out, GONE and onHeaderHidden() are applied by the listener when the
			// animation ends; without one, both happen at once.
			if (fadeOutAnimation != null) {
				holderView.startAnimation(fadeOutAnimation);
			} else {
				holderView.setVisibility(View.GONE);
				onHeaderHidden();
			}
		}

		return changed;
	}

	@Override
	public void fadeOutContent() {

		// Use the base implementation where the platform supports it
		if (Build.VERSION.SDK_INT >= super.getMinApiLevel()) {
			super.fadeOutContent();
		} else {

			// Cache the holder
			final View holderView = headerView;

			// headerView must be non-null here, since this path has no null check.
			final View contentView = holderView.findViewById(ViewIds.ptr_content);

			if (contentView != null) {
				final Context context = contentView.getContext();
				// A fresh animation is loaded rather than reusing fadeOutAnimation, so the header
				// listener does not fire and the header stays shown.
				final Animation anim = AnimationUtils.loadAnimation(context, AnimIds.fade_out);

				contentView.startAnimation(anim);
				// INVISIBLE keeps the content's layout space, unlike GONE.
				contentView.setVisibility(View.INVISIBLE);
			}
		}
	}

}
