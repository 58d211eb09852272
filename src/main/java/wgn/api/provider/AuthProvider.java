/*
 * Renews the access token of the stored credential. It first reads the credential from
 * CredentialDB. It then sends a POST request that is neither cached nor stored. On success it
 * saves the returned token and expiry together with the cluster, account id and nickname captured
 * beforehand. Only then does it pass the parsed response to the caller's listener.
 */
package wgn.api.provider;

import android.content.Context;

import java.sql.SQLException;

import wgn.api.authorization.AuthorizationProvider;
import wgn.api.authorization.Credential;
import wgn.api.persistence.CredentialDB;
import wgn.api.request.ProlongAccessTokenRequest;
import wgn.api.request.RequestListener;
import wgn.api.request.RequestMethodType;
import wgn.api.request.ResponseCacheStrategy;
import wgn.api.request.errors.Error;
import wgn.api.request.exceptionloggers.ProlongAccessTokenExceptionLogger;
import wgn.api.request.parsers.ProlongAccessTokenParser;
import wgn.api.utils.Logger;
import wgn.api.wotobject.Cluster;
import wgn.api.wotobject.ProlongAccessTokenResponse;

/*
 * Prolongs the access token of the stored credential and saves the new access token - expires_at pair.
 */
public class AuthProvider extends BaseProvider {

    static final String LOG = AuthProvider.class.getSimpleName();

    /**
     * The single shared instance is created lazily on the first getInstance call and reused on
     * every later call.
     */
    private static AuthProvider mInstance;

    public static AuthProvider getInstance() {
        if (mInstance == null) {
            mInstance = new AuthProvider();
        }
        return mInstance;
    }

    /**
     * A private constructor means getInstance is the only way to obtain the provider.
     */
    private AuthProvider() {
    }

    public void prolongAccessToken(final Context context, String language, final RequestListener listener) {
        // One Error instance with a fixed message is reused for two cases: no credential could be
        // read, and saving the new credential threw SQLException.
        final Error error = new Error() {

            @Override
            public String message() {
                return "Didn't save credential in DB";
            }
        };
        // retrieves the stored credential from the DB
        Credential credential = null;
        // Any exception from the database read is only logged. The code then falls through to the
        // null check, so the caller receives the same error as when no credential exists.
        try {
            credential = CredentialDB.getInstance(context).getCredential();
        } catch (Exception e) {
            Logger.e(LOG, e);
        }
        if (credential == null) {
            listener.onError(error);
            return;
        }
        // These values are captured before the request is sent because onSuccess rewrites the
        // whole credential from them plus the new token and expiry.
        final Cluster cluster = credential.getCluster();
        final long accountId = credential.getAccountId();
        final String playerName = credential.getNickname();

        // create request and start its execution
        final ProlongAccessTokenParser parser = new ProlongAccessTokenParser();
        final ProlongAccessTokenExceptionLogger exceptionLogger = new ProlongAccessTokenExceptionLogger();
        final ProlongAccessTokenRequest request = new ProlongAccessTokenRequest(language, parser, exceptionLogger, 0L);

        // NO_CACHE_AND_NOT_STORE is not CACHE, so BaseProvider makes exactly one attempt. Passing
        // null fields and a cache time of 0 leaves those options unset for this request.
        executeRequest(context, RequestMethodType.POST, request, null, ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE, 0, new RequestListener() {

            @Override
            public void onError(Error error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    // The cast relies on ProlongAccessTokenParser producing a
                    // ProlongAccessTokenResponse.
                    ProlongAccessTokenResponse prolongResponse = (ProlongAccessTokenResponse) response;
                    String accessToken = prolongResponse.getAccessToken();
                    long expiresAt = prolongResponse.getExpiresAt();
                    AuthorizationProvider.saveCredential(context, accountId, playerName, accessToken, expiresAt, cluster);
                    // The caller sees success only after the save has completed. If saveCredential
                    // throws SQLException, the caller gets onError instead and onSuccess is never
                    // called.
                    listener.onSuccess(response);
                } catch (SQLException e) {
                    listener.onError(error);
                    Logger.e(LOG, e);
                }
            }
        });
    }

    public interface ProlongAccessTokenListener extends ProviderListener {

        void requestDidFinishSuccess(ProlongAccessTokenRequest request, String accessToken, long expiresAt, long accountID);
    }
}
