/*
 * Requests clan details at clan/info/ for the given clan ids, which are sent as clan_id in blocks
 * of at most 100; no other parameters are added, hence the empty addRequestParams.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class ClanRequest extends BlockRequestInfoRegular {
	
	public ClanRequest(String language, ResponseParser responseParser, ExceptionLogger exceptionLogger, List<Long> ids) {
        super(language,responseParser,exceptionLogger, ids);
    }
	
	@Override
	protected String getParamNameForIds() {
		return "clan_id";
	}

	@Override
	public String getMethodName() {
		return "clan/info/";
	}

	@Override
	public void addRequestParams(List<NameValuePair> params) {
	}
}
