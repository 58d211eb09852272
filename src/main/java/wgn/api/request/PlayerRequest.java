/*
 * Builds the account/info/ request for a list of account ids and names account_id as the parameter
 * for those ids. The six constructors pair each of the parent's three forms, without or with a
 * language, with an optional access token. The constructors without a token leave it null.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.I18nLanguage;

public class PlayerRequest extends BlockRequestInfoRegular {
    private String mAccessToken;

    public PlayerRequest(final ResponseParser parser, final ExceptionLogger logger,
            final List<Long> ids) {
        super(parser, logger, ids);
    }

    public PlayerRequest(final ResponseParser parser, final ExceptionLogger logger,
            final List<Long> ids, final String accessToken) {
        super(parser, logger, ids);
        mAccessToken = accessToken;
    }

    public PlayerRequest(final ResponseParser parser, final ExceptionLogger logger,
            final I18nLanguage i18nLanguage, final List<Long> ids) {
        super(parser, logger, i18nLanguage, ids);
    }

    public PlayerRequest(final ResponseParser parser, final ExceptionLogger logger,
            final I18nLanguage i18nLanguage, final List<Long> ids, final String accessToken) {
        super(parser, logger, i18nLanguage, ids);
        mAccessToken = accessToken;
    }

    public PlayerRequest(final String language, final ResponseParser parser,
            final ExceptionLogger logger, final List<Long> ids) {
        super(language, parser, logger, ids);
    }

    public PlayerRequest(final String language, final ResponseParser parser,
            final ExceptionLogger logger, final List<Long> ids, final String accessToken) {
        super(language, parser, logger, ids);
        mAccessToken = accessToken;
    }

    @Override
    public String getMethodName() {
        return "account/info/";
    }

    @Override
    protected String getParamNameForIds() {
        return "account_id";
    }

    @Override
    public void addRequestParams(final List<NameValuePair> params) {
        // The parent's parameters come first. access_token is appended only when a token was
        // given.
        super.addRequestParams(params);
        if (mAccessToken != null) {
            final NameValuePair nameValuePairToken = new BasicNameValuePair("access_token",
                    mAccessToken);
            params.add(nameValuePairToken);
        }
    }
}
