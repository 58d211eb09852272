/*
 * Requests turret module data from encyclopedia/tankturrets/ for the ids passed to the base class,
 * labelled module_id. No extra parameters are added.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class TurretRequest extends BlockRequestInfoEncyclopedia {

	/**
	 * The ids come third here but last in the super call.
	 */
	public TurretRequest(String language, ResponseParser responseParser, List<Long> turretsIds, ExceptionLogger exceptionLogger) {
		super(language, responseParser, exceptionLogger, turretsIds);
	}

	@Override
	protected String getParamNameForIds() {
		return "module_id";
	}

	@Override
	public String getMethodName() {
		return "encyclopedia/tankturrets/";
	}

	@Override
	public void addRequestParams(List<NameValuePair> requestParams) {
		// no additional parameters
	}
	
}
