/*
 * Builds the account/ratings/ request for account ids, with no exception logger and no extra
 * parameters of its own.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.request.parsers.ResponseParser;

public class RatingRequest extends BlockRequestInfoRegular {
    public RatingRequest(final String language, final ResponseParser parser, final List<Long> ids) {
        super(language, parser, null, ids);
    }

    @Override
    protected String getParamNameForIds() {
        return "account_id";
    }

    @Override
    public String getMethodName() {
        return "account/ratings/";
    }

    @Override
    public void addRequestParams(final List<NameValuePair> params) {

    }
}
