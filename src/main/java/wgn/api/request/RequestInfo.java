/*
 * Describes one API method for Request: its endpoint name, the parser chosen for its response, an
 * optional exception logger, and a language. The language is given either as a raw string, which
 * Request localizes, or as an I18nLanguage whose key addRequestParams sends. Subclasses supply
 * getMethodName and may add their own params.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.I18nLanguage;

public abstract class RequestInfo {

    private ResponseParser mParser;
    private ExceptionLogger mLogger;
    private I18nLanguage mI18nLanguage;

    public RequestInfo(ResponseParser parser, ExceptionLogger logger) {
        mParser = parser;
        mLogger = logger;
    }

    public RequestInfo(String language, ResponseParser parser, ExceptionLogger logger) {
        this(parser, logger);
        mLanguage = language;
    }

    /**
     * Constructor for requests that send the language key as a request param
     */
    public RequestInfo(ResponseParser parser, ExceptionLogger logger, I18nLanguage language) {
        this(parser, logger);
        mI18nLanguage = language;
    }

    public abstract String getMethodName();

    protected String mLanguage;

    /**
     * An override that does not call this drops the I18nLanguage "language" param.
     */
    public void addRequestParams(List<NameValuePair> requestParams) {
        if (mI18nLanguage != null) {
            requestParams.add(new BasicNameValuePair("language", mI18nLanguage.getKey()));
        }
    }

    public ResponseParser getResponseParser() {
        return mParser;
    }

    public ExceptionLogger getExceptionLogger() {
        return mLogger;
    }

    public String getLanguage() {
        return mLanguage;
    }
}
