/*
 * Requests the upgrade tree of a single plane: the constructor stores the plane id, and
 * addRequestParams appends it as plane_id after the base-class parameters.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.I18nLanguage;

public class WarplanesTechTreeRequest extends RequestInfo {

	/**
	 * This is a primitive, so it is always set; a zero id is sent as 0 rather than omitted.
	 */
	private long mWarplaneId;
	
	public WarplanesTechTreeRequest(ResponseParser responseParser, ExceptionLogger exceptionLogger, I18nLanguage i18nLanguage, long warplaneId) {
		super(responseParser, exceptionLogger, i18nLanguage);
		mWarplaneId = warplaneId;
	}

	@Override
	public String getMethodName() {
		return "encyclopedia/planeupgrades/";
	}

	@Override
	public void addRequestParams(List<NameValuePair> requestParams) {
		// Runs first so the base parameters come before plane_id.
		super.addRequestParams(requestParams);

		requestParams.add(new BasicNameValuePair("plane_id", String.valueOf(mWarplaneId)));
	}
	
}
