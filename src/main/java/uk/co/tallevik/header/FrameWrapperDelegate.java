/*
 * View delegate that, below Ice Cream Sandwich, wraps the content in a FrameLayout before
 * attaching it. On that path it later detaches or removes the wrapper instead of the view it is
 * passed. On newer platforms every call goes straight to the base class. It supplies
 * DefaultDelegateProvider as its provider and a new AnimatedActionBarHelper as its creator.
 */
package uk.co.tallevik.header;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import uk.co.tallevik.refresh.core.DelegateOptions;
import uk.co.tallevik.refresh.core.ViewDelegate;
import uk.co.tallevik.refresh.core.ViewDelegateCreator;
import uk.co.tallevik.refresh.core.ViewDelegateProvider;

final class FrameWrapperDelegate extends ViewDelegate {

	/**
	 * Set only by attachView on the older path and cleared by removeView, so it is non-null only
	 * between those two calls.
	 */
	private FrameLayout wrapper;

	protected FrameWrapperDelegate(Activity activity, DelegateOptions options) {
		super(activity, options);
	}

	@Override
	protected void attachView(View content) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			super.attachView(content);
		} else {
			// Each attach creates a new wrapper. A second attach without a removeView in between
			// replaces the reference to the first wrapper.
			wrapper = new FrameLayout(activity);
			wrapper.addView(content);

			super.attachView(wrapper);
		}
	}

	@Override
	protected void detachView(View content) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			super.detachView(content);
		} else {
			// Before any attach, or after removeView, there is no wrapper, so the call does
			// nothing; the passed content is not used on this path.
			if (wrapper != null) {
				super.detachView(wrapper);
			}
		}
	}

	@Override
	protected void removeView(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			super.removeView(view);
		} else {
			// The passed view is ignored here; only the wrapper is removed, and it is nulled so a
			// repeat call does nothing.
			if (wrapper != null) {
				super.removeView(wrapper);
				wrapper = null;
			}
		}
	}

	@Override
	protected ViewDelegateProvider createDelegateProvider() {
		return new DefaultDelegateProvider();
	}

	@Override
	protected ViewDelegateCreator createDelegateCreator() {
		return new AnimatedActionBarHelper();
	}
}
