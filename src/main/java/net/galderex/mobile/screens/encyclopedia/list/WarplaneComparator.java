/*
 * Orders encyclopedia warplanes by nation, then class, then level, then localized name, using
 * Guava's ComparisonChain, which stops at the first field that differs.
 */
package net.galderex.mobile.screens.encyclopedia.list;

import java.util.Comparator;

import com.google.common.collect.ComparisonChain;

import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

final class WarplaneComparator implements Comparator {

    final WoWPAEncyclopediaListFragment fragment;

    WarplaneComparator(WoWPAEncyclopediaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        EncyclopediaWarplane v1 = (EncyclopediaWarplane) o1;
        EncyclopediaWarplane v2 = (EncyclopediaWarplane) o2;
        // Nation and class compare by enum ordinal, so they follow enum declaration order rather
        // than alphabetical names; for example, two planes of one nation and class are ordered by
        // level, and the name only breaks a level tie.
        return ComparisonChain.start()
                .compare(v1.getNation().ordinal(), v2.getNation().ordinal())
                .compare(v1.getWarplaneClass().ordinal(), v2.getWarplaneClass().ordinal())
                .compare(v1.getLevel(), v2.getLevel())
                .compare(v1.getLocalizedName(), v2.getLocalizedName()).result();
    }
}
