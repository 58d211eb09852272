/*
 * Runnable that hides the given login fragment's progress when run.
 */
package net.galderex.mobile.screens.login;

final class ResetLoginTask implements Runnable {

    final LoginOpenIDFragment fragment;

    ResetLoginTask(final LoginOpenIDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LoginOpenIDFragment.hideProgress(fragment);
    }

}
