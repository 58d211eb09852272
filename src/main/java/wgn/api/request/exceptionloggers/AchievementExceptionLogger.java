/*
 * Handles errors by region: every override takes a server-code, parser or response exception and
 * throws a new exception of the same type made from it. Because each method ends in a throw, none
 * returns normally and code after a call is never reached. The suffixes Ru, Eu, Com, Sea and Kr
 * are handled identically, so each region's behaviour changes only in its own method.
 */
package wgn.api.request.exceptionloggers;

import wgn.api.request.exceptions.ParserException;
import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.exceptions.ServerCodeException;

/**
 * Overrides fifteen ExceptionLogger methods: three exception kinds with five regional suffixes
 * each.
 */
public class AchievementExceptionLogger extends ExceptionLogger {

    /**
     * Passes e to the ServerCodeException constructor and throws the result; the other four server
     * methods match.
     */
    @Override
    public void throwServerExceptionRu(ServerCodeException e) throws ServerCodeException {
        throw new ServerCodeException(e);
    }

    @Override
    public void throwServerExceptionEu(ServerCodeException e) throws ServerCodeException {
        throw new ServerCodeException(e);
    }

    @Override
    public void throwServerExceptionCom(ServerCodeException e) throws ServerCodeException {
        throw new ServerCodeException(e);
    }

    @Override
    public void throwServerExceptionSea(ServerCodeException e) throws ServerCodeException {
        throw new ServerCodeException(e);
    }

    @Override
    public void throwServerExceptionKr(ServerCodeException e) throws ServerCodeException {
        throw new ServerCodeException(e);
    }

    @Override
    public void throwJSONExceptionRu(ParserException e) throws ParserException {
        throw new ParserException(e);
    }

    @Override
    public void throwJSONExceptionEu(ParserException e) throws ParserException {
        throw new ParserException(e);
    }

    @Override
    public void throwParserExceptionCom(ParserException e) throws ParserException {
        throw new ParserException(e);
    }

    @Override
    public void throwJSONExceptionSea(ParserException e) throws ParserException {
        throw new ParserException(e);
    }

    @Override
    public void throwJSONExceptionKr(ParserException e) throws ParserException {
        throw new ParserException(e);
    }

    /**
     * Throws a new ResponseException built from e instead of rethrowing e itself.
     */
    @Override
    public void throwResponseExceptionRu(ResponseException e) throws ResponseException {
        throw new ResponseException(e);
    }

    @Override
    public void throwResponseExceptionEu(ResponseException e) throws ResponseException {
        throw new ResponseException(e);
    }

    @Override
    public void throwResponseExceptionCom(ResponseException e) throws ResponseException {
        throw new ResponseException(e);
    }

    @Override
    public void throwResponseExceptionSea(ResponseException e) throws ResponseException {
        throw new ResponseException(e);
    }

    @Override
    public void throwResponseExceptionKr(ResponseException e) throws ResponseException {
        throw new ResponseException(e);
    }
}
