/*
 * Handles account login, logout and the locally stored credential. login and logout send POST
 * requests through BaseProvider, and login writes its outcome to CredentialDB. isAuthorized reads
 * that credential back and decides from its token, account and expiry whether the user is still
 * signed in. Database errors are logged and then either swallowed or reported as GENERAL_ERROR.
 */
package wgn.api.authorization;

import android.content.Context;

import java.sql.SQLException;

import wgn.api.persistence.CredentialDB;
import wgn.api.provider.BaseProvider;
import wgn.api.provider.ClusterManager;
import wgn.api.provider.ProviderListener;
import wgn.api.request.ApiMode;
import wgn.api.request.LoginRequest;
import wgn.api.request.LogoutRequest;
import wgn.api.request.RequestInfo;
import wgn.api.request.RequestListener;
import wgn.api.request.RequestMethodType;
import wgn.api.request.ResponseCacheStrategy;
import wgn.api.request.errors.Error;
import wgn.api.request.errors.GeneralError;
import wgn.api.request.parsers.LoginParser;
import wgn.api.utils.Logger;
import wgn.api.wotobject.Cluster;
import wgn.api.wotobject.LoginResponse;

public class AuthorizationProvider extends BaseProvider {
	private static final String API_NAME = "wot";
	private static final String METHOD = "/auth/login/";
	static final String LOG = AuthorizationProvider.class.getSimpleName();

	/**
	 * Always builds the URL for PRODUCTION mode against the wot auth login method, passing
	 * expiresAtInSeconds through unchanged.
	 */
	public static String getAuthUrl(Cluster cluster, long expiresAtInSeconds) {
		return ApiMode.from("PRODUCTION").getAuthUrl(cluster, API_NAME, METHOD, expiresAtInSeconds);
	}

	/**
	 * Any failure is only logged, so callers cannot tell whether the credential was actually
	 * removed.
	 */
	public static void clearCredential(Context context) {
		try {
			CredentialDB.getInstance(context).clearCredential();
		} catch (Exception e) {
			Logger.e(LOG, e);
		}
	}

	public static void isAuthorized(Context context, final AuthorizationCheckListener listener) {
		Credential credential = null;
		try {
			credential = CredentialDB.getInstance(context).getCredential();
		} catch (Exception e) {
			Logger.e(LOG, e);
		}

		String accessToken = null;
		Long expiredAt = 0L;
		Long accountId = 0L;

		if (credential != null) {
			accessToken = credential.getAccessToken();
			expiredAt = credential.getExpiresAt();
			accountId = credential.getAccountId();
		}

		// expiredAt is stored in seconds and compared in milliseconds: with expiredAt = 5000 the
		// user counts as authorized only while currentTimeMillis is below 5000000. A missing
		// credential, or a failed read, leaves accessToken null and also lands here.
		if (accessToken == null || expiredAt == null || accountId == null
				|| System.currentTimeMillis() >= expiredAt * 1000) {
			// Only a stored but unusable credential is logged; having no credential at all is
			// reported without logging.
			if (credential != null) {
				// the token itself is not written to the log
				Logger.e(LOG,
						new IllegalStateException("AccessToken = " + (accessToken != null ? "***" : null) + ", AccountId = " + accountId +
								", ExpiresAt = " + (expiredAt != null ? (expiredAt * 1000) : null) +
								", Current time = " + System.currentTimeMillis()));
			}
			listener.isNotAuthorized();
		} else {
			// Reached only with a non-null credential, so the cluster comes from the stored
			// record.
			listener.isAuthorized(credential.getCluster(), accountId);
		}
	}

	public static void logout(Context context, String language, final LogoutListener listener) {
		String accessToken = null;
		try {
			// If reading the credential throws, the error is logged and the logout request is
			// still sent, with a null token.
			accessToken = CredentialDB.getInstance(context).getCredential().getAccessToken();
		} catch (Exception e) {
			Logger.e(LOG, e);
		}
		final RequestInfo request = new LogoutRequest(language, accessToken);
		execute(context, request, new RequestListener() {

			public void onError(Error error) {
				listener.receivedError(error);
			}

			public void onSuccess(Object data) {
				listener.logoutCompletedSuccessfully();
			}
		});
	}

	public static void saveCredential(Context context, long accountId, String nickname, String accessToken, long expiredAt, Cluster cluster) throws SQLException {
		// These checks only log; the credential is written regardless of what they find.
		if (accountId == 0) {
			Logger.e(LOG, new IllegalStateException("AuthorizationProvider#saveCredential() accountId == 0"));
		}
		if (nickname == null || nickname.length() == 0) {
			Logger.e(LOG, new IllegalStateException("AuthorizationProvider#saveCredential() nickname == null || nickname.isEmpty()"));
		}
		if (accessToken == null || accessToken.length() == 0) {
			Logger.e(LOG, new IllegalStateException("AuthorizationProvider#saveCredential() accessToken == null || accessToken.isEmpty()"));
		}
		if (cluster == null) {
			Logger.e(LOG, new IllegalStateException("AuthorizationProvider#saveCredential() cluster == null"));
		}
		final Credential credential = new Credential(accountId, nickname, accessToken, expiredAt, cluster);
		CredentialDB.getInstance(context).saveCredential(credential);
	}

	public static void login(final Context context, String language, String nickname, String password, final AuthorizationListener listener) {
		// The cluster is fixed when login starts, so the saved credential uses it even if the
		// current cluster changes before the response arrives.
		final Cluster cluster = ClusterManager.getInstance().retrieveCluster(context);
		final LoginParser parser = new LoginParser();
		final RequestInfo request = new LoginRequest(language, parser, nickname, password, 0L);
		execute(context, request, new RequestListener() {

			public void onError(Error error) {
				try {
					// A failed login overwrites the stored credential with an empty one (account
					// 0, null nickname and token, expiry 0) on the current cluster, which trips
					// the logging checks in saveCredential and makes isAuthorized report not
					// authorized afterwards.
					saveCredential(context, 0, null, null, 0, cluster);
					listener.receivedError(error);
				} catch (SQLException e) {
					Logger.e(LOG, e);
					listener.receivedError(GeneralError.GENERAL_ERROR);
				}
			}

			public void onSuccess(Object data) {
				try {
					// The cast expects LoginParser to have produced a LoginResponse; its Long
					// values are unboxed into saveCredential's long parameters.
					final LoginResponse response = (LoginResponse) data;
					final Long accountId = response.getAccountId();
					final String nickname = response.getPlayerName();
					final String accessToken = response.getAccessToken();
					final Long expiredAt = response.getExpiredAt();
					saveCredential(context, accountId, nickname, accessToken, expiredAt, cluster);
					listener.authorizationCompletedSuccessfully(accountId, nickname);
				} catch (SQLException e) {
					Logger.e(LOG, e);
					listener.receivedError(GeneralError.GENERAL_ERROR);
				}
			}
		});
	}

	private static void execute(final Context context, RequestInfo info, RequestListener listener) {
		// A fresh provider is created for each request, and every call here is a POST with the
		// NO_CACHE_AND_NOT_STORE strategy.
		new AuthorizationProvider().executeRequest(
		  context, RequestMethodType.POST, info, null, ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE, 0, listener);
	}

	/**
	 * isAuthorized calls exactly one of these two methods per check, synchronously on the caller's
	 * thread.
	 */
	public interface AuthorizationCheckListener {

		void isAuthorized(Cluster cluster, long accountId);

		void isNotAuthorized();
	}

	public interface AuthorizationListener extends ProviderListener {

		void authorizationCompletedSuccessfully(long accountId, String nickname);
	}

	public interface LogoutListener extends ProviderListener {

		void logoutCompletedSuccessfully();
	}
}
