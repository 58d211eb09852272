/*
 * Wraps a single child view and switches between three looks: loading, with a rotating and a
 * static spinner; the child content; or a centered message with an optional error icon above it.
 * The message view and both spinners are built in onFinishInflate only when a child exists, and
 * the styled autoLoad flag decides whether loading starts at once. Showing content posts a task
 * that hides the spinners 500 ms later, and showLoading cancels that task. A synchronized loading
 * flag keeps showLoading from restarting while it is already loading.
 */
package net.galderex.mobile.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.galderex.framework.util.AppTitleProvider;
import net.galderex.mobile.StyleableAttrs;
import net.galderex.mobile.customwidget.CustomTextView;
import net.galderex.mobile.popup.AppUtils;
import net.galderex.wowpa.R;

/**
 * 
 * Allows to show a default loadingContent screen or a custom message instead of
 * a content
 * 
 */
public class LoadingLayout extends RelativeLayout {
	/**
	 * Fixed id given to the message view, so the error icon can be placed above it with a
	 * RelativeLayout ABOVE rule.
	 */
	private static final int ERROR_MSG_ID = 8329;

	/**
	 * The single inflated child. It is null when the layout has no child, and then the message
	 * view and spinners are never created.
	 */
	private View contentView;
	private ImageView errorIcon;
	private TextView messageView;
	private ImageView rotatingSpinner;
	private ImageView staticSpinner;

	private boolean autoLoad = true;

	private boolean loading;

	/**
	 * Captured in onFinishInflate. showLoading restores it, while showContent clears the
	 * background.
	 */
	private Drawable defaultBackground;

	/**
	 * A single shared instance lets removeCallbacks in showLoading cancel a hide that showContent
	 * posted.
	 */
	private final Runnable hideLoadingViewsTask = new HideLoadingViewsTask(this);

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.LoadingLayout);
		// Index 0 of the styleable array is the autoLoad attribute, which defaults to true when
		// not set.
		autoLoad = obtainStyledAttributes.getBoolean(0, true);
		obtainStyledAttributes.recycle();
	}

	public LoadingLayout(Context context) {
		this(context, null);
	}

	public final void showLoading() {
		// Repeated calls while already loading do nothing, so the spinner animation is not
		// restarted.
		if (!isLoading()) {
			setLoading(true);
			// Cancels a pending delayed hide; otherwise a hide posted by an earlier showContent
			// would hide the spinners just made visible.
			removeCallbacks(hideLoadingViewsTask);
			setBackgroundDrawable(defaultBackground);
			hideErrorIcon();
			if (messageView != null) {
				messageView.setVisibility(View.GONE);
			}
			if (rotatingSpinner != null) {
				rotatingSpinner.setVisibility(View.VISIBLE);
				startSpinnerAnimation();
			}
			if (staticSpinner != null) {
				staticSpinner.setVisibility(View.VISIBLE);
			}
			if (contentView != null) {
				contentView.setVisibility(View.GONE);
			}
		}
	}

	public final void showContent() {
		// Cleared unconditionally, so a later showLoading always proceeds.
		setLoading(false);
		int top2;
		int top1;
		setBackgroundDrawable(null);
		if (messageView != null) {
			messageView.setVisibility(View.GONE);
		}
		if (rotatingSpinner != null) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rotatingSpinner.getLayoutParams();
			top1 = rotatingSpinner.getTop();
			// Once the spinner has been laid out (its top is not 0), its centering rule is swapped
			// for horizontal centering plus a top margin equal to its current top. For example, a
			// top of 300 px pins it at 300 px instead of recentering. These rules are never reset,
			// so later loading states show the spinner at the pinned spot.
			if (top1 != 0) {
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParams.topMargin = top1;
			}
		}
		if (staticSpinner != null) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) staticSpinner.getLayoutParams();
			top2 = staticSpinner.getTop();
			if (top2 != 0) {
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParams.topMargin = top2;
			}
		}
		// The spinners stay visible 500 ms longer, then the posted task stops the rotation and
		// hides them, while the content becomes visible right away.
		postDelayed(hideLoadingViewsTask, 500);
		hideErrorIcon();
		if (contentView != null) {
			contentView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Read and written only under the instance lock, together with setLoading.
	 */
	private synchronized boolean isLoading() {
		return loading;
	}

	private synchronized void setLoading(boolean loading) {
		this.loading = loading;
	}

	@Override
	public void onFinishInflate() {
		int count = getChildCount();
		// More than one child throws. With zero children contentView stays null, no message view
		// or spinners are built, and showLoading, showContent and setCustomText skip them.
		if (count > 1) {
			throw new IllegalStateException("LoadingLayout can host only one direct child");
		} else if (count == 1) {
			contentView = getChildAt(0);
		}
		if (contentView != null) {
			messageView = new CustomTextView(getContext());
			messageView.setGravity(Gravity.CENTER_HORIZONTAL);
			messageView.setText(R.string.loading_process);
			messageView.setTextAppearance(getContext(), R.style.DefaultTextAppearance7);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			// 20 dp of side margin keeps long messages off the edges.
			layoutParams.leftMargin = layoutParams.rightMargin = (int) AppUtils.dpToPx(20.f);
			addView(messageView, layoutParams);
			// dynamic spinner
			rotatingSpinner = new ImageView(getContext());
			rotatingSpinner.setBackgroundResource(R.drawable.loader_dynamic);
			RelativeLayout.LayoutParams rotatingSpinnerParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rotatingSpinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			rotatingSpinner.setLayoutParams(rotatingSpinnerParams);
			// static spinner
			staticSpinner = new ImageView(getContext());
			staticSpinner.setBackgroundResource(R.drawable.loader_static);
			RelativeLayout.LayoutParams staticSpinnerParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			staticSpinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			staticSpinner.setLayoutParams(staticSpinnerParams);
			staticSpinner.bringToFront();
			addView(rotatingSpinner);
			// Added last, so the static spinner is drawn over the rotating one.
			addView(staticSpinner);

			if (autoLoad) {
				startSpinnerAnimation();
				messageView.setVisibility(INVISIBLE);
			} else {
				// Without autoLoad the content shows at once, and nothing looks loading until a
				// caller asks.
				rotatingSpinner.setVisibility(View.GONE);
				staticSpinner.setVisibility(View.GONE);
				messageView.setVisibility(View.GONE);
				contentView.setVisibility(View.VISIBLE);
			}
		}
		// Read after the children are added, so showLoading can put back the background that
		// showContent clears.
		defaultBackground = getBackground();
		if (autoLoad) {
			showLoading();
		}
	}

	/**
	 * Package-private so HideLoadingViewsTask can call it; the error and custom-text paths call it
	 * directly. The animation is cleared before hiding so the rotation stops.
	 */
	final void hideLoadingViews() {
		if (rotatingSpinner != null) {
			rotatingSpinner.clearAnimation();
			rotatingSpinner.setVisibility(View.GONE);
		}
		if (staticSpinner != null) {
			staticSpinner.setVisibility(View.GONE);
		}
	}

	/**
	 * Reloads the animation on every call. Callers reach it only when the rotating spinner exists.
	 */
	private void startSpinnerAnimation() {
		final Animation startAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_wheel);
		rotatingSpinner.startAnimation(startAnimation);
	}

	/**
	 * Show known error
	 */
	public final void showError(Context context, wgn.api.request.errors.Error error) {
		// No icon is shown on this path. setCustomText also hides the spinners and the content.
		setLoading(false);
		hideErrorIcon();
		final String errorMessage = AppTitleProvider.getErrorMessage(context, error);
		setCustomText(errorMessage);
	}

	/**
	 * Resolves the string from resources and delegates to showErrorMessage.
	 */
	public final void showErrorMessageRes(int resMessage, int resIcon) {
		String message = getResources().getString(resMessage);
		showErrorMessage(message, resIcon);
	}

	/**
	 * show error message with the icon above it
	 * 
	 * @param message
	 * @param resIcon
	 */
	public final void showErrorMessage(String message, int resIcon) {
		// A fresh icon view is added on every call; the previous one is only set GONE and stays a
		// child.
		setLoading(false);
		if (errorIcon != null) {
			hideErrorIcon();
		}
		errorIcon = new ImageView(getContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Horizontally centered, 10 dp above the message view. The id is given to messageView a
		// few lines below, and RelativeLayout resolves the rule at layout time.
		layoutParams.addRule(RelativeLayout.ABOVE, ERROR_MSG_ID);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.bottomMargin = (int) AppUtils.dpToPx(10.f);

		addView(errorIcon, layoutParams);

		hideLoadingViews();
		// Needs the message view, which exists only when the layout has a child.
		messageView.setVisibility(View.VISIBLE);
		messageView.setId(ERROR_MSG_ID);
		messageView.setText(message);

		errorIcon.setImageResource(resIcon);

		if (contentView != null) {
			contentView.setVisibility(View.GONE);
		}
	}

	private void hideErrorIcon() {
		if (errorIcon != null) {
			errorIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces spinners and content with the text. With no child the text has nowhere to show, and
	 * only the loading flag changes.
	 */
	public void setCustomText(String text) {
		setLoading(false);
		if (messageView != null) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(text);
		}
		hideLoadingViews();
		if (contentView != null) {
			contentView.setVisibility(View.GONE);
		}
	}

	public void setCustomText(int resId) {
		setCustomText(getResources().getString(resId));
		if (contentView != null) {
			contentView.setVisibility(View.GONE);
		}
	}

}
