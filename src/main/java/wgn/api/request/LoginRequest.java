/*
 * Sends a login and password to auth/loginspa/, along with the requested token expiry as
 * expires_at when one is given. The request is built with a null exception logger passed to
 * RequestInfo.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.parsers.ResponseParser;

public class LoginRequest extends RequestInfo {

    private String mLogin;
    private String mPassword;
    private long mExpiresAtInSeconds = 0;

    public LoginRequest(String language, ResponseParser responseParser, String login, String password, long expiresAtInSeconds) {
        super(language, responseParser, null);
        mLogin = login;
        mPassword = password;
        mExpiresAtInSeconds = expiresAtInSeconds;
    }

    @Override
    public String getMethodName() {
        return "auth/loginspa/";
    }

    @Override
    public void addRequestParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("login", mLogin));
        params.add(new BasicNameValuePair("password", mPassword));
        // A value of 0, which is also the field's default, or any negative value leaves expires_at
        // out; a value of 3600 is sent as the string 3600.
        if (mExpiresAtInSeconds > 0) {
            final String param = String.valueOf(mExpiresAtInSeconds);
            params.add(new BasicNameValuePair("expires_at", param));
        }
    }
}
