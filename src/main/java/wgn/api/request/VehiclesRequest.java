/*
 * Requests per-account tank data from account/tanks/ for the list of account ids passed to the
 * base class, keyed account_id. The class adds no parameters of its own.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class VehiclesRequest extends BlockRequestInfoEncyclopedia {

	public VehiclesRequest(String language, ResponseParser responseParser, ExceptionLogger exceptionLogger, List<Long> accountIds) {
		super(language, responseParser, exceptionLogger, accountIds);
	}

	@Override
	protected String getParamNameForIds() {
		return "account_id";
	}

	@Override
	public String getMethodName() {
		return "account/tanks/";
	}

	/**
	 * Empty: the ids are the only input.
	 */
	@Override
	public void addRequestParams(List<NameValuePair> requestParams) {

	}
	
}
