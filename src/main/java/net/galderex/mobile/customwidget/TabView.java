/*
 * An ImageView styled through the tab_style theme attribute that remembers its position among the
 * tabs. TabClickListener reads that index to choose the pager page.
 */
package net.galderex.mobile.customwidget;

import android.content.Context;
import android.widget.ImageView;

import net.galderex.wowpa.R;

final class TabView extends ImageView {

    private int index;
    final TabPageIndicator indicator;

    public TabView(TabPageIndicator indicator, Context context, int index) {
        super(context, null, R.attr.tab_style);
        this.indicator = indicator;
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
