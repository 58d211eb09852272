/*
 * Requests plane specification data: the plane ids go to the base class under plane_id, and an
 * optional list of module ids is added as one comma-joined bind_id value after the base
 * parameters.
 */
package wgn.api.request;

import android.text.TextUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.I18nLanguage;

public class WarplaneSpecificationRequest extends BlockRequestInfoEncyclopedia {
	
	private List<Integer> mModulesIds;
	
	public WarplaneSpecificationRequest(ResponseParser responseParser, ExceptionLogger exceptionLogger, I18nLanguage language, List<Long> aircraftTypeCds,
			List<Integer> modulesIds) {
		super(responseParser, exceptionLogger, language, aircraftTypeCds);
		mModulesIds = modulesIds;
	}

	@Override
	public String getMethodName() {
		return "encyclopedia/planespecification/";
	}

	@Override
	protected String getParamNameForIds() {
		return "plane_id";
	}

	@Override
	public void addRequestParams(List<NameValuePair> requestParams) {
		// Called first so the base-class parameters come before bind_id.
		super.addRequestParams(requestParams);
		
		// For module ids 5 and 7 the value is 5,7. A null list omits bind_id entirely.
		if (mModulesIds != null) {
			String modulesIdsStr = TextUtils.join(",", mModulesIds);
			requestParams.add(new BasicNameValuePair("bind_id", modulesIdsStr));
		}
	}
}
