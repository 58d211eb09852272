/*
 * Runnable that hides the login fragment's progress, reaching the fragment through the failed
 * PlayerInfoListener and its loader.
 */
package net.galderex.mobile.screens.login;

final class ResetLoginAfterErrorTask implements Runnable {

    final PlayerInfoListener listener;

    ResetLoginAfterErrorTask(final PlayerInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        LoginOpenIDFragment.hideProgress(listener.loader.fragment);
    }

}
