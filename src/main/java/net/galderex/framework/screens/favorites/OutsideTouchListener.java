/*
 * Touch handler that hides the search suggestions when a press starts outside their on-screen
 * bounds.
 */
package net.galderex.framework.screens.favorites;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
	final BaseSearchFragment fragment;

    OutsideTouchListener(BaseSearchFragment fragment) {
		this.fragment = fragment;
	}

    @Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN 
				&& this.fragment.suggestionsList.getVisibility() == View.VISIBLE) {
			Rect rect = new Rect();
			this.fragment.suggestionsList.getGlobalVisibleRect(rect);
			// Raw coordinates are relative to the screen, which matches the global visible rect.
			if(!rect.contains((int)event.getRawX(), (int)event.getRawY())) {
				this.fragment.hideSuggestions();
			}
		}
		// Returning false lets the touched view still handle the event.
		return false;
	}
}
