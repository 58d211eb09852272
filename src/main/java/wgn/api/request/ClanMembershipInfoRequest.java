/*
 * Requests clan membership details for players at clan/membersinfo/, with player ids sent as
 * member_id in blocks of up to 100. No parameters beyond the ids are needed, so addRequestParams
 * stays empty.
 */
package wgn.api.request;

import java.util.List;

import org.apache.http.NameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;

public class ClanMembershipInfoRequest extends BlockRequestInfoRegular {
	
	public ClanMembershipInfoRequest(String language, ResponseParser responseParser, ExceptionLogger exceptionLogger, List<Long> ids) {
       	super(language,responseParser,exceptionLogger, ids);
    }
	
	@Override
	protected String getParamNameForIds() {
		return "member_id";
	}

	@Override
	public String getMethodName() {
		return "clan/membersinfo/";
	}

	@Override
	public void addRequestParams(List<NameValuePair> params) {
	}
}
