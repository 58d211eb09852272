/*
 * Drives an OpenID login inside a given WebView: the constructor wipes all WebView cookies, reads
 * the current cluster and wraps a LoginWithOpenId whose callbacks are forwarded to the caller's
 * listener. On success the credential is stored through AuthorizationProvider before the listener
 * hears of it, and startAuthProcess, stopProcess and changeCluster only delegate to the wrapped
 * login.
 */
package wgn.api.authorization;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import java.sql.SQLException;

import wgn.api.provider.ClusterManager;
import wgn.api.provider.ProviderListener;
import wgn.api.request.LoginWithOpenId;
import wgn.api.request.errors.GeneralError;
import wgn.api.utils.Logger;
import wgn.api.wotobject.Cluster;

public class AuthorizationClientOpenID {

	static final String LOG = AuthorizationClientOpenID.class.getSimpleName();
	/**
	 * Read inside the success callback rather than captured at construction, so a credential is
	 * saved with whichever cluster changeCluster last set.
	 */
	Cluster mCluster;
	private LoginWithOpenId mLogin;

	public AuthorizationClientOpenID(final Context context, WebView webView, final AuthorizationListener listener) {
		// Cookies are cleared before the login object exists, so no earlier web session carries
		// over into this login.
		clearCookie(context);
		mCluster = ClusterManager.getInstance().retrieveCluster(context);
		mLogin = new LoginWithOpenId(webView, mCluster, 0L, new LoginWithOpenId.LoginListener() {
			public void pageIsLoading() {
				listener.pageIsLoading();
			}

			public void timeoutError() {
				listener.timeoutError();
			}

			public void loginCompletedSuccessfully(long accountId, String nickname, String accessToken, long expiredAt) {
				// A database failure while saving turns the success into GENERAL_ERROR, and the
				// listener then never gets authorizationCompletedSuccessfully.
				try {
					AuthorizationProvider.saveCredential(context, accountId, nickname, accessToken, expiredAt, mCluster);
					listener.authorizationCompletedSuccessfully(accountId, nickname);
				} catch (SQLException e) {
					Logger.w(LOG, e);
					listener.receivedError(GeneralError.GENERAL_ERROR);
				}
			}

			public void receivedPageData(String authError, String captchaError, String captchaUrl) {
				listener.receivedPageData(authError, captchaError, captchaUrl);
			}
		});
	}

	private static void clearCookie(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
	}

	public void changeCluster(Context context) {
		// Both this field and the wrapped login are updated, keeping the cluster that is logged
		// into and the one that is saved the same.
		mCluster = ClusterManager.getInstance().retrieveCluster(context);
		mLogin.changeCluster(mCluster);
	}

	public void startAuthProcess(CharSequence login, CharSequence password, CharSequence captcha) {
		mLogin.startAuthProcess(login, password, captcha);
	}

	public void stopProcess() {
		mLogin.stopProcess();
	}

	public interface AuthorizationListener extends ProviderListener {

		void authorizationCompletedSuccessfully(long accountId, String nickname);

		void pageIsLoading();

		void timeoutError();

		void receivedPageData(String authError, String captchaError, String captchaUrl);
	}
}
