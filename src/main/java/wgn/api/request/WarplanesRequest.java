/*
 * Requests the planes owned by accounts from account/planes/: the constructor passes the account
 * id list and the language to the base class, and getParamNameForIds labels that list account_id.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.I18nLanguage;

public class WarplanesRequest extends BlockRequestInfoRegular {

	// Search parameter of WarplanesRequest is accountId actually
	public WarplanesRequest(ResponseParser responseParser, ExceptionLogger exceptionLogger, I18nLanguage language, List<Long> accountId) {
		super(responseParser, exceptionLogger, language, accountId);
	}
	
	@Override
	protected String getParamNameForIds() {
		return "account_id";
	}

	@Override
	public String getMethodName() {
		return "account/planes/";
	}

	/**
	 * Adds nothing and does not call the superclass version.
	 */
	@Override
	public void addRequestParams(List<NameValuePair> requestParams) {
		// no additional parameters
	}
	
}
