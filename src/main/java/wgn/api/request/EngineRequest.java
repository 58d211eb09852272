/*
 * Requests engine module details from encyclopedia/tankengines/, with module ids sent as module_id
 * in blocks of up to 500. The constructor takes ids before the exception logger and reorders them
 * for the superclass call.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class EngineRequest extends BlockRequestInfoEncyclopedia {
    public EngineRequest(String language, ResponseParser responseParser, List<Long> ids, ExceptionLogger exceptionLogger) {
        super(language, responseParser, exceptionLogger, ids);
    }

    @Override
    protected String getParamNameForIds() {
        return "module_id";
    }

    @Override
    public String getMethodName() {
        return "encyclopedia/tankengines/";
    }

    @Override
    public void addRequestParams(List<NameValuePair> params) {
    }
}
