/*
 * Requests plane module configurations from encyclopedia/planemodules/ for the plane ids given to
 * the base class under plane_id. It overrides no parameter method, so it inherits addRequestParams
 * from the base class.
 */
package wgn.api.request;

import java.util.List;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.I18nLanguage;

public class WarplanesConfigurationsRequest extends BlockRequestInfoEncyclopedia {
	
	private long mWarplaneId;

	public WarplanesConfigurationsRequest(ResponseParser responseParser, ExceptionLogger exceptionLogger, I18nLanguage language, List<Long> aircraftTypeCds) {
		super(responseParser, exceptionLogger, language, aircraftTypeCds);
	}

	@Override
	public String getMethodName() {
		return "encyclopedia/planemodules/";
	}

	@Override
	protected String getParamNameForIds() {
		return "plane_id";
	}

}
