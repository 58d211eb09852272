/*
 * Requests gun module details from encyclopedia/tankguns/, with module ids sent as module_id in
 * blocks of up to 500. The constructor takes ids before the exception logger and swaps them into
 * the superclass order.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class GunRequest extends BlockRequestInfoEncyclopedia {
    public GunRequest(String language, ResponseParser responseParser, List<Long> ids, ExceptionLogger exceptionLogger) {
        super(language, responseParser, exceptionLogger, ids);
    }

    @Override
    protected String getParamNameForIds() {
        return "module_id";
    }

    @Override
    public String getMethodName() {
        return "encyclopedia/tankguns/";
    }

    @Override
    public void addRequestParams(List<NameValuePair> params) {
    }
}
