/*
 * Tab callback for the profile's indicator; it only keeps the fragment and adds no behavior of its
 * own.
 */
package net.galderex.mobile.screens.profile;

import net.galderex.mobile.customwidget.TabCallback;

/**
 * Обработчик событий изменения вкладок.
 */
final class ProfileTabListener implements TabCallback {

    final ProfileFragment fragment;

    ProfileTabListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }
}
