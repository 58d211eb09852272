/*
 * Searches clans by text at clan/list/ in one request without blocks. The request carries the
 * query and an optional limit on the number of results.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class ClanSearchRequest extends RequestInfo {

    private String mQuery;
    private int mLimit;

    public ClanSearchRequest(String language, ResponseParser responseParser, ExceptionLogger exceptionLogger,
                             String query, int limit) {
        super(language, responseParser, exceptionLogger);

        mQuery = query;
        mLimit = limit;
    }

    @Override public String getMethodName() {
        return "clan/list/";
    }

    @Override public void addRequestParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("search", mQuery));
        // The limit is sent only when it lies within 1 to 100; for example, 0 or 150 leaves the
        // limit parameter out entirely.
        if (mLimit > 0 && mLimit <= 100) {
       		params.add(new BasicNameValuePair("limit", String.valueOf(mLimit)));
        }
    }
}
