/*
 * Requests vehicle details from encyclopedia/tankinfo/ for specific vehicle ids, which are sent as
 * tank_id in blocks of up to 500 through BlockRequestInfoEncyclopedia. No other parameters are
 * added, and the language string is stored by BlockRequestInfo after construction.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class EncyclopediaVehicleRequest extends BlockRequestInfoEncyclopedia {

    public EncyclopediaVehicleRequest(String language, ResponseParser responseParser,
                                      ExceptionLogger exceptionLogger, List<Long> ids) {
        super(language, responseParser, exceptionLogger, ids);
    }

    @Override
    public String getMethodName() {
        return "encyclopedia/tankinfo/";
    }

    @Override
    public void addRequestParams(List<NameValuePair> params) {
    }

    @Override
    protected String getParamNameForIds() {
        return "tank_id";
    }
}
