/*
 * Declares fifteen abstract hooks, one for each pair of three exception kinds and five cluster
 * suffixes (Ru, Eu, Com, Sea, Kr), and three concrete log methods that hand this logger and an
 * exception to a Cluster. Each log method catches exactly the checked type it passes in and writes
 * it through Logger.e, so that type never propagates to its caller. Subclasses shape behaviour
 * only through the hooks.
 */
package wgn.api.request.exceptionloggers;

import wgn.api.request.exceptions.ParserException;
import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.exceptions.ServerCodeException;
import wgn.api.utils.Logger;
import wgn.api.wotobject.Cluster;

public abstract class ExceptionLogger {

	/**
	 * Taken from ExceptionLogger.class rather than getClass(), so every subclass logs under the
	 * same tag.
	 */
	private static final String LOG = ExceptionLogger.class.getSimpleName();

	public abstract void throwServerExceptionRu(ServerCodeException e) throws ServerCodeException;

	public abstract void throwServerExceptionEu(ServerCodeException e) throws ServerCodeException;

	public abstract void throwServerExceptionCom(ServerCodeException e) throws ServerCodeException;

	public abstract void throwServerExceptionSea(ServerCodeException e) throws ServerCodeException;

	public abstract void throwServerExceptionKr(ServerCodeException e) throws ServerCodeException;

	public abstract void throwJSONExceptionRu(ParserException e) throws ParserException;

	public abstract void throwJSONExceptionEu(ParserException e) throws ParserException;

	/**
	 * Spelled throwParserExceptionCom, unlike the throwJSONException siblings; overrides must use
	 * this exact name.
	 */
	public abstract void throwParserExceptionCom(ParserException e) throws ParserException;

	public abstract void throwJSONExceptionSea(ParserException e) throws ParserException;

	public abstract void throwJSONExceptionKr(ParserException e) throws ParserException;

	public abstract void throwResponseExceptionRu(ResponseException e) throws ResponseException;

	public abstract void throwResponseExceptionEu(ResponseException e) throws ResponseException;

	public abstract void throwResponseExceptionSea(ResponseException e) throws ResponseException;

	public abstract void throwResponseExceptionCom(ResponseException e) throws ResponseException;

	public abstract void throwResponseExceptionKr(ResponseException e) throws ResponseException;

	public void logServerCodeException(Cluster cluster, ServerCodeException e) {
		try {
			// A null cluster raises NullPointerException, which the catch does not handle; only a
			// ServerCodeException leaving this call is logged.
			cluster.logServerCodeException(this, e);
		} catch (ServerCodeException e1) {
			Logger.e(LOG, e1);
		}
	}

	public void logResponseException(Cluster cluster, ResponseException e) {
		try {
			// Same pattern for ResponseException: other runtime failures from the call still
			// escape.
			cluster.logResponseException(this, e);
		} catch (ResponseException e1) {
			Logger.e(LOG, e1);
		}
	}

	public void logParserException(Cluster cluster, ParserException e) {
		try {
			cluster.logParserException(this, e);
		} catch (ParserException e1) {
			Logger.e(LOG, e1);
		}
	}

}
