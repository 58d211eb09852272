/*
 * Supplies the profile's two pages to the pager and one icon per tab.
 */
package net.galderex.mobile.screens.profile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.galderex.mobile.customwidget.IndexMapper;
import net.galderex.wowpa.R;

/**
 * Адаптер, команндующий с экранами во вкладках.
 */
final class ProfilePagerAdapter extends FragmentStatePagerAdapter implements IndexMapper {

    final ProfileFragment fragment;

    public ProfilePagerAdapter(final ProfileFragment fragment, final FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public final Fragment getItem(final int position) {
        // Returns the fragments the profile fragment built in onCreate instead of new ones, so the
        // page listener works on the same instances; any position other than 0 or 1 gives null.
        Fragment result = null;
        switch (position) {
        case 0:
            result = fragment.summaryFragment;
            break;
        case 1:
            result = fragment.warplanesFragment;
            break;
        default:
            break;
        }
        return result;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final int mapIndex(final int index) {
        // Maps a tab index to its icon drawable; indices outside the two pages give 0.
        switch (index) {
        case 0:
            return R.drawable.ic_global;
        case 1:
            return R.drawable.ic_planes;
        default:
            return 0;
        }
    }
}
