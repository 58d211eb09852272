/*
 * Builds the encyclopedia/tankradios/ request for a list of ids. It names module_id as the
 * parameter for those ids and adds no parameters of its own.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class RadioRequest extends BlockRequestInfoEncyclopedia {
    public RadioRequest(final String language, final ResponseParser parser, final List<Long> ids,
            final ExceptionLogger logger) {
        super(language, parser, logger, ids);
    }

    @Override
    public String getMethodName() {
        return "encyclopedia/tankradios/";
    }

    @Override
    protected String getParamNameForIds() {
        return "module_id";
    }

    @Override
    public void addRequestParams(final List<NameValuePair> params) {
    }
}
