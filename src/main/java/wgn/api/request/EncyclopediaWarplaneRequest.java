/*
 * Requests warplane details from encyclopedia/planeinfo/ for the given ids, which are sent as
 * plane_id in blocks of up to 500. It takes an I18nLanguage rather than a language string and adds
 * no request parameters of its own.
 */
package wgn.api.request;

import java.util.List;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.I18nLanguage;

public class EncyclopediaWarplaneRequest extends BlockRequestInfoEncyclopedia {

    public EncyclopediaWarplaneRequest(ResponseParser responseParser, ExceptionLogger exceptionLogger,
                                       I18nLanguage language, List<Long> ids) {
        super(responseParser, exceptionLogger, language, ids);
    }

    @Override public String getMethodName() {
        return "encyclopedia/planeinfo/";
    }

    @Override protected String getParamNameForIds() {
        return "plane_id";
    }
}
