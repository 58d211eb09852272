/*
 * Describes the ratings/types/ API call: it hands its language string, parser and logger to
 * RequestInfo, and its empty override adds no request params of its own.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class RatingsTypesRequest extends RequestInfo {

    public RatingsTypesRequest(String language, ResponseParser parser, ExceptionLogger logger) {
        super(language, parser, logger);
    }

    @Override
    public String getMethodName() {
        return "ratings/types/";
    }

    @Override
    public void addRequestParams(List<NameValuePair> requestParams) {

    }
}
