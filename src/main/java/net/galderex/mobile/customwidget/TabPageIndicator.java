/*
 * Shows one tab per page of a ViewPager adapter in a horizontal strip and keeps the selected tab
 * and the pager's page in step. setViewPager must come before measuring or selecting, because
 * setCurrentItem throws while no pager is set. It registers this view as the pager's page-change
 * listener and builds the tabs. Page events are then passed on to an optional outside listener,
 * with the selection applied first.
 */
package net.galderex.mobile.customwidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TabPageIndicator extends LinearLayout implements OnPageChangeListener {

    /**
     * View pager.
     */
    ViewPager viewPager;

    /**
     * Listener for tabs.
     */
    TabCallback tabListener;

    /**
     * Selected tab index.
     */
    private int selectedIndex;

    /**
     * Tab strip.
     */
    private final DividerLinearLayout tabStrip;

    /**
     * Tab click listener.
     */
    private final OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Listener for page change events.
     */
    private OnPageChangeListener pageChangeListener;

    /**
     * Constructor.
     * 
     * @param context Context object.
     */
    public TabPageIndicator(Context context) {
        this(context, null);
    }

    /**
     * Constructor.
     * 
     * @param context Context object.
     * @param attrs An AttributeSet.
     */
    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new DividerLinearLayout(context);
        // Weight 1 lets the strip fill the indicator; each tab inside it later gets an equal share
        // of the strip's width.
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
    }

    /**
     * Set TabCallback for tabs.
     * 
     * @param listener Callback.
     */
    public void setOnTabListener(final TabCallback listener) {
        this.tabListener = listener;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reapplies the stored selection on every measure, which throws if no ViewPager has been
        // set yet.
        setCurrentItem(selectedIndex);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        // The selection is updated before the outside listener runs, so getSelectedTabIndex
        // already returns the new page inside its callback.
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }

    }

    /*
     * Set ViewPager for tabcontent.
     * 
     * @param view ViewPager.
     */
    public void setViewPager(final ViewPager view) {
        // Setting the same pager again does nothing; otherwise the old pager stops reporting to
        // this view before the new one is taken.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        final PagerAdapter adapter = view.getAdapter();
        // An adapter is required because the tabs are built from its page count.
        if (adapter == null) {
            throw new IllegalStateException("view.getAdapter() == null");
        }
        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        updateTabs();
    }

    /**
     * Update tabs.
     */
    private void updateTabs() {
        tabStrip.removeAllViews();
        final PagerAdapter adapter = viewPager.getAdapter();
        // Adapters that implement IndexMapper supply an image resource for each tab; a mapped
        // value of 0 leaves that tab without an image.
        final IndexMapper indexMapper = (adapter instanceof IndexMapper) ? (IndexMapper) adapter : null;
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            int mappedIndex = 0;

            if (indexMapper != null) {
                mappedIndex = indexMapper.mapIndex(i);
            }

            final TabView tabView = new TabView(this, getContext(), i);
            tabView.setFocusable(true);
            tabView.setOnClickListener(tabClickListener);

            if (mappedIndex != 0) {
                tabView.setImageResource(mappedIndex);
            }
            tabStrip.addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Clamps the old selection to the new count, e.g. 5 with 3 tabs becomes 2; with no tabs it
        // becomes -1.
        if (selectedIndex >= count) {
            selectedIndex = count - 1;
        }
        setCurrentItem(selectedIndex);
        requestLayout();
    }

    /**
     * Set current item.
     * 
     * @param item Item index.
     */
    public void setCurrentItem(final int item) {

        if (viewPager == null) {
            throw new IllegalStateException("mViewPager == null");
        }
        selectedIndex = item;
        viewPager.setCurrentItem(item);

        final int tabCount = tabStrip.getChildCount();
        // A tab is marked selected only when its index equals item, so an out-of-range item leaves
        // no tab selected.
        for (int i = 0; i < tabCount; i++) {

            final View child = tabStrip.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
        }

    }

    /**
     * Returns the last index given to setCurrentItem, which can be -1 after rebuilding with no
     * pages.
     */
    public int getSelectedTabIndex() {
        return selectedIndex;
    }
    
    /**
     * Page events from the pager are passed on to this listener; null stops the forwarding.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

}
