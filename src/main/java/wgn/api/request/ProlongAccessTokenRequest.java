/*
 * Builds the auth/prolongate/ request for extending an access token's lifetime.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class ProlongAccessTokenRequest extends RequestInfo {
    private long mExpiresAt;

    public ProlongAccessTokenRequest(final String language, final ResponseParser parser,
            final ExceptionLogger logger, final long expiresAt) {
        super(language, parser, logger);
        mExpiresAt = expiresAt;
    }

    @Override
    public String getMethodName() {
        return "auth/prolongate/";
    }

    @Override
    public void addRequestParams(final List<NameValuePair> params) {
        // expires_at is sent only when it is positive. With zero or a negative value, this method
        // adds no parameters.
        if (mExpiresAt > 0) {
            final NameValuePair nameValuePairLimit = new BasicNameValuePair("expires_at",
                    String.valueOf(mExpiresAt));
            params.add(nameValuePairLimit);
        }
    }
}
