package wgn.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wgn.api.request.errors.APIError;
import wgn.api.request.errors.Error;
import wgn.api.request.parsers.WoWPAPlayerSearchParser;
import wgn.api.wotobject.WoWPACluster;

/**
 * How the client maps what the stand-in server answers when a request goes wrong: an API error
 * envelope, a status other than 200, and a body that is not JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestErrorsTest {

    @Before
    public void setUp() {
        server.StubServer.start();
    }

    /** A GET of the given method with the given params, parsed as a player search. */
    private static Error errorOf(final String method, final String... params) throws Exception {
        RequestInfo info = new RequestInfo(new WoWPAPlayerSearchParser(), null) {
            @Override
            public String getMethodName() {
                return method;
            }

            @Override
            public void addRequestParams(List<NameValuePair> requestParams) {
                for (int i = 0; i < params.length; i += 2) {
                    requestParams.add(new BasicNameValuePair(params[i], params[i + 1]));
                }
            }
        };
        final Error[] error = new Error[1];
        boolean succeeded = Request.execute(RuntimeEnvironment.getApplication(), WoWPACluster.EU, RequestMethodType.GET, info,
                null, ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE, 0, false, new RequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onError(Error e) {
                        error[0] = e;
                    }
                });
        assertFalse(succeeded);
        return error[0];
    }

    @Test
    public void apiErrorBecomesTheApiErrorOfItsCodeAndMessage() throws Exception {
        assertSame(APIError.NOT_ENOUGH_SEARCH_LENGTH, errorOf("account/list/", "search", "ab"));
        assertSame(APIError.SEARCH_NOT_SPECIFIED, errorOf("account/list/"));
    }

    /** The server's 404 page: a ServerCodeException, reported as an unknown server error. */
    @Test
    public void statusOtherThan200IsAnUnknownServerError() throws Exception {
        assertSame(APIError.UNKNOWN_SERVER_ERROR, errorOf("no-such-method/"));
    }

    /** The server's blank HTML page: a ParserException, reported as an unknown server error. */
    @Test
    public void bodyThatIsNotJsonIsAnUnknownServerError() throws Exception {
        assertSame(APIError.UNKNOWN_SERVER_ERROR, errorOf("blank/"));
    }
}
