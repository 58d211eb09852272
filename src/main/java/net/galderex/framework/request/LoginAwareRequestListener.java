package net.galderex.framework.request;

import android.app.Activity;
import android.content.Intent;

import net.galderex.mobile.cluster.ClusterProvider;

import wgn.api.authorization.AuthorizationProvider;
import wgn.api.request.RequestListener;
import wgn.api.request.errors.APIError;

/**
 * Hands a request's result on to the wrapped listener. An error saying the login is no longer
 * valid also clears the stored login and sends the user to the login screen.
 */
public class LoginAwareRequestListener implements RequestListener {

    private final RequestListener delegate;
    private final Activity activity;
    private final Class<? extends Activity> loginActivity;

    /**
     * The cluster provider is not needed here: the region is chosen again on the login screen.
     */
    public LoginAwareRequestListener(RequestListener delegate, Activity activity,
            Class<? extends Activity> loginActivity, ClusterProvider clusterProvider) {
        this.delegate = delegate;
        this.activity = activity;
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(Object object) {
        delegate.onSuccess(object);
    }

    @Override
    public void onError(wgn.api.request.errors.Error error) {
        // The wrapped listener hears every error first, before this activity may be finished.
        delegate.onError(error);
        // Without an activity the error is only forwarded, and the stored login is kept.
        if (isLoginError(error) && activity != null) {
            // Cleared before leaving, so the rejected login is not kept for the next start.
            AuthorizationProvider.clearCredential(activity);
            Intent intent = new Intent(activity, loginActivity);
            // NEW_TASK with CLEAR_TASK drops every activity of the task, so Back cannot return to
            // a screen of the rejected login.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The login screen then opens on the region list, as after a logout.
            intent.putExtra("key_logout", true);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * The errors the API gives for a missing, wrong or expired access token.
     */
    static boolean isLoginError(wgn.api.request.errors.Error error) {
        // Compared by identity, so only these constant instances match.
        return error == APIError.INVALID_ACCESS_TOKEN || error == APIError.WRONG_ACCESS_TOKEN
                || error == APIError.SESSION_EXPIRED;
    }
}
