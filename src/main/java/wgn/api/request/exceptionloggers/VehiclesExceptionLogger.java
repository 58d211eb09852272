/*
 * Each override takes a request exception for one server cluster (Ru, Eu, Com, Sea or Kr) and
 * throws a new exception of the same type, built with that type's copy constructor. The copy gets
 * its message from the original's stored fields but does not attach the original as its cause. Its
 * stack trace starts at the rethrowing method. All fifteen overrides behave the same whatever the
 * cluster suffix is, so vehicle requests get no cluster-specific handling here.
 */
package wgn.api.request.exceptionloggers;

import wgn.api.request.exceptions.ParserException;
import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.exceptions.ServerCodeException;

/**
 * Vehicle-request variant of ExceptionLogger; every hook ends by throwing, never by returning
 * normally.
 */
public class VehiclesExceptionLogger extends ExceptionLogger {

	@Override
	public void throwServerExceptionRu( ServerCodeException e ) throws ServerCodeException {
		// The copy keeps only the cluster and headers, so any cause attached to e is dropped.
		throw new ServerCodeException( e );
	}

	@Override
	public void throwServerExceptionEu( ServerCodeException e ) throws ServerCodeException {
		throw new ServerCodeException( e );
	}

	@Override
	public void throwServerExceptionCom( ServerCodeException e ) throws ServerCodeException {
		throw new ServerCodeException( e );
	}

	@Override
	public void throwServerExceptionSea( ServerCodeException e ) throws ServerCodeException {
		throw new ServerCodeException( e );
	}

	@Override
	public void throwServerExceptionKr( ServerCodeException e ) throws ServerCodeException {
		throw new ServerCodeException( e );
	}

	@Override
	public void throwJSONExceptionRu( ParserException e ) throws ParserException {
		// The copy reuses e's cluster, header map and parent JSONException, so its message is
		// rebuilt from the same data.
		throw new ParserException( e );
	}

	@Override
	public void throwJSONExceptionEu( ParserException e ) throws ParserException {
		throw new ParserException( e );
	}

	@Override
	public void throwParserExceptionCom( ParserException e ) throws ParserException {
		// Uses the Com parser hook name as the overridden method declares it; behaves like the
		// JSON hooks for the other clusters.
		throw new ParserException( e );
	}

	@Override
	public void throwJSONExceptionSea( ParserException e ) throws ParserException {
		throw new ParserException( e );
	}

	@Override
	public void throwJSONExceptionKr( ParserException e ) throws ParserException {
		throw new ParserException( e );
	}

	@Override
	public void throwResponseExceptionRu( ResponseException e ) throws ResponseException {
		// The copy always goes through the seven-argument constructor, which formats the cluster,
		// so e must carry a non-null cluster.
		throw new ResponseException( e );
	}

	@Override
	public void throwResponseExceptionEu( ResponseException e ) throws ResponseException {
		throw new ResponseException( e );
	}

	@Override
	public void throwResponseExceptionCom( ResponseException e ) throws ResponseException {
		throw new ResponseException( e );
	}

	@Override
	public void throwResponseExceptionSea( ResponseException e ) throws ResponseException {
		throw new ResponseException( e );
	}

	@Override
	public void throwResponseExceptionKr( ResponseException e ) throws ResponseException {
		throw new ResponseException( e );
	}
}
