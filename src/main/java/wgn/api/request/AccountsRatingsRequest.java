/*
 * Requests ratings for accounts at ratings/accounts/, with ids sent as account_id in blocks of at
 * most 100 through BlockRequestInfoRegular. The ratings type and an optional date are added as
 * extra parameters.
 */
package wgn.api.request;

import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.RatingsType;

public class AccountsRatingsRequest extends BlockRequestInfoRegular {
    private RatingsType mRatingsType;
    private Long mDate;

    public AccountsRatingsRequest(String language, ResponseParser responseParser, ExceptionLogger exceptionLogger,
                                  List<Long> ids, RatingsType ratingsType, Long date) {
        super(language, responseParser, exceptionLogger, ids);
        mRatingsType = ratingsType;
        mDate = date;
    }

    @Override protected String getParamNameForIds() {
        return "account_id";
    }

    @Override public String getMethodName() {
        return "ratings/accounts/";
    }

    @Override public void addRequestParams(List<NameValuePair> params) {
        // The type value is the period's JSON key, so mRatingsType must be non-null.
        params.add(new BasicNameValuePair("type", mRatingsType.getPeriod().getJsonKey()));
        if (mDate != null) {
            // The date is a millisecond timestamp formatted as year-month-day in the default time
            // zone; for example, 0 gives 1970-01-01 in UTC. When mDate is null, the parameter is
            // left out.
            params.add(new BasicNameValuePair("date", new SimpleDateFormat("yyyy-MM-dd").format(mDate)));
        }
    }
}
