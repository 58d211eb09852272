/*
 * Handles the configuration list request. Errors go to the fragment's showError. On success the
 * returned list is stored as warplaneIds before loadWarplanes is called, so the ids are in place
 * for that call.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import java.util.List;

import wgn.api.request.RequestListener;

final class ConfigListRequestListener implements RequestListener {

    final ConfigurationFragment fragment;

    ConfigListRequestListener(ConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(wgn.api.request.errors.Error error) {
        fragment.showError(error);
    }

    @Override
    public final void onSuccess(Object data) {
        fragment.warplaneIds = (List) data;
        fragment.loadWarplanes();
    }
}
