/*
 * Handles errors by region: each override receives a server-code, parser or response exception and
 * throws a fresh exception of that same type built from it. Every method ends in a throw, so none
 * returns normally and a caller's code after the call never runs. The suffixes Ru, Eu, Com, Sea
 * and Kr are treated alike, so a change for one region is made in its own method.
 */
package wgn.api.request.exceptionloggers;

import wgn.api.request.exceptions.ParserException;
import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.exceptions.ServerCodeException;

/**
 * Overrides fifteen ExceptionLogger methods, three exception kinds times five regional suffixes.
 */
public class ClanMembershipInfoExceptionLogger extends ExceptionLogger {

    /**
     * Builds a ServerCodeException from e and throws it; the Eu, Com, Sea and Kr methods below
     * repeat this.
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
     * Throws a new ResponseException built from e, so the caller catches a different object than
     * the one passed in.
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
