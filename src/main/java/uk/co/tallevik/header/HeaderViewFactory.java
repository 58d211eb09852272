/*
 * Delegate factory whose createViewDelegate returns a new FrameWrapperDelegate for each activity
 * and option set it is given.
 */
package uk.co.tallevik.header;

import android.app.Activity;
import android.content.Context;

import uk.co.tallevik.refresh.core.DelegateFactory;
import uk.co.tallevik.refresh.core.DelegateOptions;
import uk.co.tallevik.refresh.core.ViewDelegate;

public final class HeaderViewFactory extends DelegateFactory {

	public HeaderViewFactory(Context context) {
		// The context goes only to the base factory.
		super(context);
	}

	@Override
	protected ViewDelegate createViewDelegate(Activity activity, DelegateOptions options) {
		return new FrameWrapperDelegate(activity, options);
	}

}
