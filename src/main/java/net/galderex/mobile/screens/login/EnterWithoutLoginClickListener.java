/*
 * Starts an EnterWithoutLoginThread with the fragment's activity as the LoginView. The click is
 * ignored when getActivity returns null because the fragment is no longer attached.
 */
package net.galderex.mobile.screens.login;

import android.view.View;

final class EnterWithoutLoginClickListener implements View.OnClickListener {
    final LoginOpenIDFragment fragment;


    EnterWithoutLoginClickListener(LoginOpenIDFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        LoginView activity = (LoginView) fragment.getActivity();

        if(activity != null)
            new EnterWithoutLoginThread(this, activity).start();
    }

}
