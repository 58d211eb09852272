/*
 * Click listener that ignores clicks; placeholder rows use it so that tapping them has no effect.
 */
package net.galderex.mobile.customwidget;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    final ExpandableGroupAdapter adapter;
    
    NoOpClickListener(ExpandableGroupAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(View v) {
    }
}
