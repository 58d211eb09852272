/*
 * Web view client for the sign-in page of LoginOpenIDFragment. It sends password reset and
 * registration links to an outside app, and it watches for a URL carrying access_token to finish
 * login. It also turns load failures into logged exceptions and on-screen errors. Progress is
 * shown on every page start and hidden when a page without a token finishes.
 */
package net.galderex.mobile.screens.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.galderex.mobile.helpers.ErrorLogger;

import wgn.api.request.errors.ConnectionError;
import wgn.api.request.errors.GeneralError;

final class LoginWebViewClient extends WebViewClient {

    final LoginOpenIDFragment fragment;

    LoginWebViewClient(final LoginOpenIDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Returning true keeps the web view from loading these pages itself; the chooser lets the
        // user pick an app to open the link.
        if (url.contains("password_reset") || url.contains("registration")) {
            final Uri uri = Uri.parse(url);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            fragment.startActivity(Intent.createChooser(intent, null));
            return true;
        }
        return false;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // The token page is swapped for a blank page instead of being shown, and that blank page's
        // own finish then takes the else branch.
        if (url.contains("access_token")) {
            view.loadUrl("about:blank");
        } else {
            LoginOpenIDFragment.hideProgress(fragment);
            super.onPageFinished(view, url);
        }
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        fragment.showProgress();
        // Loading about:blank keeps the redirect page from rendering. The host is told login
        // finished before the fragment handles the redirect URL.
        if (url.contains("access_token")) {
            // handle url
            view.loadUrl("about:blank");
            final LoginView loginView = LoginOpenIDFragment.getLoginView(fragment);
            if (loginView != null) {
                loginView.onPostLogin();
            }
            LoginOpenIDFragment.handleAuthRedirect(fragment, url);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // Do not load pages with invalid certificates.
        handler.cancel();
    }

    @Override
    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        ErrorLogger.logError(LoginOpenIDFragment.TAG, new LoginException(errorCode, description));
        final LoginView loginView = LoginOpenIDFragment.getLoginView(fragment);
        if (loginView != null) {
            // A failed host lookup is shown as a connection error; any other code gets the general
            // error.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                loginView.showError(ConnectionError.CONNECTION_ERROR);
            } else {
                loginView.showError(GeneralError.GENERAL_ERROR);
            }
        }
    }

}
