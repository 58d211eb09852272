/*
 * Implements each hook declared by ExceptionLogger by throwing a new exception of the same type
 * made from the argument, so every method here ends in a throw. Catching and logging are left to
 * the inherited log methods, each of which catches the exact type it passes to the cluster and
 * writes it through Logger.e.
 */
package wgn.api.request.exceptionloggers;

import wgn.api.request.exceptions.ParserException;
import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.exceptions.ServerCodeException;

public class ShortVehiclesExceptionLogger extends ExceptionLogger {

	/**
	 * All five server overrides share one body: throw a new ServerCodeException constructed from
	 * e.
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

	/**
	 * Parser hooks use ParserException the same way; a null e reaches the constructor as is.
	 */
	@Override
	public void throwJSONExceptionRu(ParserException e) throws ParserException {
		throw new ParserException(e);
	}

	@Override
	public void throwJSONExceptionEu(ParserException e) throws ParserException {
		throw new ParserException(e);
	}

	/**
	 * Must stay throwParserExceptionCom, the name the base class declares, to remain an override.
	 */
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
	 * Response hooks throw a new ResponseException from e; method order here has no effect.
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
