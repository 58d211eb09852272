/*
 * Hosts the login web page for one cluster. The auth URL from the arguments loads in a WebView
 * whose client receives this fragment. When the redirect carries credentials, handleAuthRedirect
 * starts PlayerInfoLoader on a background thread. completeLogin saves the credential and asks the
 * host LoginView to open the profile and start news updates. If the database write fails, it
 * resets the page and asks the host to show a general error and go back.
 */
package net.galderex.mobile.screens.login;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.sql.SQLException;

import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.helpers.ErrorLogger;
import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.objectmodel.Cluster;
import net.galderex.mobile.screens.BaseFragment;
import net.galderex.wowpa.R;

import wgn.api.authorization.AuthorizationProvider;
import wgn.api.provider.ClusterManager;
import wgn.api.request.errors.GeneralError;

public class LoginOpenIDFragment extends BaseFragment
{
    static final String TAG = LoginOpenIDFragment.class.getSimpleName();

    /**
     * The app-side cluster resolved from the arguments; the redirect handler and completeLogin use
     * it.
     */
    Cluster cluster;

    ProgressBar progressBar;

    private WebView webView;

    /**
     * The cast requires the host activity to implement LoginView; the result is null when the
     * fragment is detached.
     */
    static LoginView getLoginView(LoginOpenIDFragment fragment) {
        return (LoginView) fragment.getActivity();
    }

    // Reads the credentials from the redirect URL and finishes the login in the background.
    static void handleAuthRedirect(LoginOpenIDFragment fragment, String url) {
        Context context = AssistantApp.getAppContext();
        wgn.api.wotobject.Cluster wgnCluster = fragment.cluster.getWgnCluster();
        ClusterManager.getInstance().setCluster(AssistantApp.getAppContext(), wgnCluster);
        Uri uri = Uri.parse(url);
        String accessToken = uri.getQueryParameter("access_token");
        // account_id and expires_at must be present and numeric, or Long.valueOf throws
        // NumberFormatException.
        long accountId = Long.valueOf(uri.getQueryParameter("account_id"));
        long expiresAt = Long.valueOf(uri.getQueryParameter("expires_at"));
        new Thread(new PlayerInfoLoader(fragment, context, accountId, accessToken, expiresAt, wgnCluster)).start();
    }

    static void hideProgress(LoginOpenIDFragment fragment) {
        fragment.progressBar.setVisibility(View.INVISIBLE);
    }

    protected void completeLogin(Context context, Long accountId, String nickname, String accessToken, Long expiresAt, wgn.api.wotobject.Cluster cluster) {
        // A null accountId or expiresAt throws NullPointerException when unboxed.
        completeLogin(context, accountId.longValue(), nickname, accessToken, expiresAt.longValue(), cluster);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold login_cluster_key, which findClusterByKey resolves through the
        // host's cluster provider.
        cluster = ((LoginView)getActivity()).getClusterManager().findClusterByKey(getArguments().getString("login_cluster_key"));
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login_webview, container, false);
        webView = (WebView) v.findViewById(R.id.webview);
        progressBar = (ProgressBar) v.findViewById(R.id.progressbar);
        LoginView activity = (LoginView) getActivity();
        if (activity != null) {
            // Shows the cluster name and an up arrow while the page is open;
            // LoginChooseRegionFragment restores the plain title.
            activity.configureActionBarTitle(cluster);
            activity.addActionBarBackButton();
        }

        LoginWebViewClient webViewClient = new LoginWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);

        // progressBar is assigned above, so it can be shown before loading starts.
        showProgress();
        webView.loadUrl(getArguments().getString("login_url_key"));
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_login, menu);

        TextView tv = (TextView)	MenuItemCompat.getActionView(menu.findItem(R.id.menu_enter_without_login));
        // A custom action view's clicks do not reach onOptionsItemSelected, so the listener goes
        // on the view itself.
        tv.setOnClickListener(new EnterWithoutLoginClickListener(this));
    }

    final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    protected final void completeLogin(Context context, long accountId, String nickname, String accessToken, long expiresAt, wgn.api.wotobject.Cluster cluster) {
        LoginView activity = (LoginView) getActivity();
        if (activity != null) {
            // A detached fragment does nothing here, not even saving the credential. The app entry
            // is logged before the credential is saved.
            activity.logAppEnter(cluster, accountId);
            try {
                AuthorizationProvider.saveCredential(context,accountId, nickname, accessToken, expiresAt, cluster);
                Prefs.putString(context, "access_token_type", "LOGIN");
                // Passes this fragment's app cluster rather than the wgn cluster parameter, and no
                // clan id.
                activity.openProfile(this.cluster, accountId, nickname, null);
                activity.startNewsUpdater();
            } catch (SQLException e) {
                // On a database failure, ResetLoginTask runs on the UI thread and the host shows a
                // general error and goes back.
                ErrorLogger.logError(TAG, new LoginException(e.getMessage()));
                invokeOnUiThread(new ResetLoginTask(this));

                activity.showErrorAndGoBack(GeneralError.GENERAL_ERROR);
            }
        }
    }
}
