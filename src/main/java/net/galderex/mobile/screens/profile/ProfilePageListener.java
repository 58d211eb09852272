/*
 * Reacts to a newly selected profile tab by logging its screen and asking the page to load its
 * data; the scroll callbacks are left empty.
 */
package net.galderex.mobile.screens.profile;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import net.galderex.framework.screens.paging.Loadable;

/**
 * Обработчик событий перелистывания вкладок.
 */
final class ProfilePageListener implements ViewPager.OnPageChangeListener {

    final ProfileFragment fragment;

    ProfilePageListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int position) {
        fragment.trackScreen(position);

        // getItem returns the adapter's stored fragments, so loadData reaches the same instance
        // the pager shows; pages that are not Loadable are skipped.
        Fragment page = fragment.pagerAdapter.getItem(position);
        if (page != null && page instanceof Loadable) {
            ((Loadable) page).loadData();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
