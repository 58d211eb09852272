/*
 * Switches the pager of a tab indicator to the tapped tab, reading that tab's index from the
 * TabView that received the click.
 */
package net.galderex.mobile.customwidget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

    final TabPageIndicator indicator;
    
    TabClickListener(TabPageIndicator indicator) {
        this.indicator = indicator;
    }
    
    @Override
    public final void onClick(View v) {
        // The cast requires this listener to be set only on TabView instances; any other view
        // throws ClassCastException.
        TabView tabView = (TabView) v;
        final int oldSelected = indicator.viewPager.getCurrentItem();
        final int newSelected = tabView.getIndex();
        indicator.viewPager.setCurrentItem(newSelected);
        if (oldSelected == newSelected && indicator.tabListener != null) {
            TabCallback callback = indicator.tabListener;
        } else {
            TabCallback callback = indicator.tabListener;
        }
    }

}
