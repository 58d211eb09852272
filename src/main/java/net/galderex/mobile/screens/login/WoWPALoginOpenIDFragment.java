package net.galderex.mobile.screens.login;

import android.content.Context;

import wgn.api.wotobject.Cluster;

public class WoWPALoginOpenIDFragment extends LoginOpenIDFragment {

    @Override
    protected final void completeLogin(Context context, Long accountId, String accessToken, String accountName, Long tokenExpiresIn, Cluster cluster) {
        // Unboxes accountId and tokenExpiresIn, so a null value for either throws
        // NullPointerException here.
        completeLogin(context, accountId.longValue(), accessToken, accountName, tokenExpiresIn.longValue(), cluster);
    }

}
