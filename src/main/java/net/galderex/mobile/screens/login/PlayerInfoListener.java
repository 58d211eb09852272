/*
 * Handles the player info response after sign-in. It works out the final account id and nickname
 * and passes them to the fragment's completeLogin, along with the token, expiry and cluster kept
 * by the PlayerInfoLoader. On failure, or when no cluster provider was found, it hides the
 * fragment's progress through a UI thread task, logs the error and shows a general error that
 * sends the user back.
 */
package net.galderex.mobile.screens.login;

import net.galderex.mobile.cluster.ClusterProvider;
import net.galderex.mobile.helpers.ErrorLogger;

import wgn.api.request.RequestListener;
import wgn.api.request.errors.APIError;
import wgn.api.request.errors.GeneralError;
import wgn.api.wotobject.PlayerResponse;

final class PlayerInfoListener implements RequestListener {

    final PlayerInfoLoader loader;

    final ClusterProvider clusterManager;

    final LoginView loginView;

    PlayerInfoListener(final PlayerInfoLoader loader, final ClusterProvider clusterManager, final LoginView loginView) {
        this.loader = loader;
        this.clusterManager = clusterManager;
        this.loginView = loginView;
    }

    @Override
    public final void onSuccess(final Object object) {
        // Login cannot complete without a cluster provider. onError(null) resets the screen and
        // shows the error but logs nothing.
        if (clusterManager == null) {
            onError(null);
            return;
        }
        final PlayerResponse response = (PlayerResponse) object;
        // The id from the response wins when present; otherwise the loader's id is used. A missing
        // player entry leaves the nickname empty.
        long actualAccountId = loader.accountId;
        if (response != null && response.getAccount() != null && response.getAccount().getAccountId() != null) {
            actualAccountId = response.getAccount().getAccountId();
        }
        String nickname = "";
        if (response != null && response.getPlayers() != null && response.getPlayers().get(actualAccountId) != null) {
            nickname = response.getPlayers().get(actualAccountId).getNickname();
        }
        // Complete login.
        loader.fragment.completeLogin(loader.context, actualAccountId, nickname, loader.accessToken, loader.expiresAt, loader.cluster);
    }

    @Override
    public final void onError(final wgn.api.request.errors.Error error) {
        // Reset login screen.
        loader.fragment.invokeOnUiThread(new ResetLoginAfterErrorTask(this));
        // Log.
        if (error != null) {
            // API errors log their numeric code and message; other errors log only the message.
            if (error instanceof APIError) {
                final APIError apiError = (APIError) error;
                ErrorLogger.logError(LoginOpenIDFragment.TAG, new LoginException(apiError.getCode(), apiError.message()));
            } else {
                ErrorLogger.logError(LoginOpenIDFragment.TAG, new LoginException(error.message()));
            }
        }
        // Show message.
        if (loginView != null) {
            loginView.showErrorAndGoBack(GeneralError.GENERAL_ERROR);
        }
    }

}
