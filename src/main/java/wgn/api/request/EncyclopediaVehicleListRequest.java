/*
 * Requests the full vehicle list from encyclopedia/tanks/ in a single call, with no ids and no
 * extra parameters, which is why addRequestParams is empty.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class EncyclopediaVehicleListRequest extends RequestInfo {

    public EncyclopediaVehicleListRequest(String language, ResponseParser responseParser,
                                          ExceptionLogger exceptionLogger) {
        super(language, responseParser, exceptionLogger);
    }

    @Override
    public String getMethodName() {
        return "encyclopedia/tanks/";
    }

    @Override
    public void addRequestParams(List<NameValuePair> params) {
    }
}
