/*
 * Describes one request for the whole warplane encyclopedia at encyclopedia/planes/, with no ids
 * and no splitting into blocks; the parser, logger and language all go straight to RequestInfo.
 */
package wgn.api.request;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.I18nLanguage;

public class AllEncyclopediaWarplanesRequest extends RequestInfo {

    public AllEncyclopediaWarplanesRequest(ResponseParser responseParser,
                                                             ExceptionLogger exceptionLogger, I18nLanguage language) {
        super(responseParser, exceptionLogger, language);
    }

    @Override
    public String getMethodName() {
        return "encyclopedia/planes/";
    }
}
