package net.galderex.mobile.screens.login;

import android.content.Context;

import wgn.api.wotobject.Cluster;

public class WoWPALoginOpenIDFragment extends LoginOpenIDFragment {

    @Override
    protected final void completeLogin(Context context, Long accountId, String nickname, String accessToken, Long expiresAt, Cluster cluster) {
        // Unboxes accountId and expiresAt, so a null value for either throws
        // NullPointerException here.
        completeLogin(context, accountId.longValue(), nickname, accessToken, expiresAt.longValue(), cluster);
    }

}
