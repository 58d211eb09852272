/*
 * Describes one server cluster: its server name, its auth and API hosts (current, trunk and stable
 * variants), an API postfix, app credentials, and hooks for logging request failures. Each log
 * method takes the exception and declares it in throws, so an implementation can log it and then
 * rethrow it.
 */
package wgn.api.wotobject;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.exceptions.ParserException;
import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.exceptions.ServerCodeException;

public interface Cluster {
	/**
	 * @return имя сервера
	 */
	String getServer();

	String getAuthServer();

	String getApiPostfix();

	/**
	 * @return сервер доступа к данным api
	 */
	String getApiServer();

	/**
	 * The method gets both the logger and the exception, so each cluster decides whether to record
	 * the failure, rethrow it, or do both.
	 */
	void logResponseException(ExceptionLogger exceptionLogger, ResponseException ex) throws ResponseException;

	void logParserException(ExceptionLogger exceptionLogger, ParserException ex) throws ParserException;

	void logServerCodeException(ExceptionLogger exceptionLogger, ServerCodeException ex) throws ServerCodeException;

	String getTrunkAuthServer();

	String getTrunkApiServer();

	String getStableAuthServer();

	String getStableApiServer();

	String getAppId();

	String getKey();
}
