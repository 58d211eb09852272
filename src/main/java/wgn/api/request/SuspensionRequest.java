/*
 * Requests chassis module data from the encyclopedia/tankchassis/ method for the given ids, which
 * go to the base class under the module_id key. No other parameters are added.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class SuspensionRequest extends BlockRequestInfoEncyclopedia {

	/**
	 * Parameter order differs from the base constructor: the ids come before the logger here.
	 */
	public SuspensionRequest(String language, ResponseParser responseParser, List<Long> suspensionIds, ExceptionLogger exceptionLogger) {
		super(language, responseParser, exceptionLogger, suspensionIds);
	}

	@Override
	public String getMethodName() {
		return "encyclopedia/tankchassis/";
	}

	@Override
	protected String getParamNameForIds() {
		return "module_id";
	}

	@Override
	public void addRequestParams(List<NameValuePair> requestParams) {
		// no additional parameters
	}
	
}
