/*
 * Runs one API call from start to finish and reports the outcome to a RequestListener. execute
 * builds the params (application id, the RequestInfo's own params, language, fields, and an access
 * token for POST). It then asks RequestEngine for a buffered or a streaming response, chosen by
 * parser type, and parses the JSON envelope. Each kind of failure is mapped to an Error. Block
 * requests repeat this for each id block and merge the results. The three typed failures are also
 * passed to the RequestInfo's ExceptionLogger when one is set, and with returnLastKnownData the
 * listener hears nothing on failure.
 */
package wgn.api.request;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import wgn.api.authorization.Credential;
import wgn.api.persistence.CredentialDB;
import wgn.api.request.errors.APIError;
import wgn.api.request.errors.GeneralError;
import wgn.api.request.exceptions.ParserException;
import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.exceptions.ServerCodeException;
import wgn.api.request.parsers.BlockResponseParser;
import wgn.api.request.parsers.ResponseDomParser;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.request.parsers.ResponseStreamingParser;
import wgn.api.utils.LocaleManager;
import wgn.api.utils.Logger;
import wgn.api.wotobject.Cluster;

public class Request {

    private static final String LOG = Request.class.getSimpleName();

    /**
     * @return true if the request succeeded and the listener received the result
     */
    public static boolean execute(Context ctx, final Cluster cluster, RequestMethodType requestMethodType, RequestInfo requestInfo, List<String> fields, ResponseCacheStrategy strategy, int cacheAge, boolean returnLastKnownData, RequestListener listener) throws IOException {
        try {
            Object object = null;
            // Block requests send one HTTP call per id block. With a BlockResponseParser, the
            // per-block maps are merged into one HashMap, so blocks [[1,2],[3]] give a single map
            // holding the entries of both responses.
            if (requestInfo instanceof BlockRequestInfo) {
                object = new HashMap<String, Object>();
                List<List<Long>> blocks = ((BlockRequestInfo) requestInfo).getBlocks();
                for (List<Long> ids : blocks) {
                    List<NameValuePair> requestParams = getBlockRequestParams(ctx, cluster, 
                                requestMethodType, ids, fields, requestInfo);
                    Object block = performRequest(ctx, cluster, requestMethodType, requestInfo, requestParams, strategy, cacheAge);
                    if (requestInfo.getResponseParser() instanceof BlockResponseParser && block != null && block instanceof Map<?,?>) {
                        ((Map<String, Object>) object).putAll((Map<String, Object>)block);
                    } else {
                        // A block result that is null, is not a Map, or comes from another parser
                        // type replaces object instead of merging. After the loop, object holds
                        // the last such result.
                        object = block;
                    }
                }
            } else {
                List<NameValuePair> requestParams = getRequestParams(ctx, cluster, requestMethodType, fields, requestInfo);
                object = performRequest(ctx, cluster, requestMethodType, requestInfo, requestParams, strategy, cacheAge);
            }
            // Any non-null result counts as success, including the bare Object returned when the
            // request has no parser; true is returned only on this path.
            if (object != null) {
                listener.onSuccess(object);
                return true;
            }
            // A null result, for example from a status that is neither "ok" nor "error", becomes a
            // general error. returnLastKnownData suppresses every onError call in this method.
            if (!returnLastKnownData) {
                listener.onError(GeneralError.GENERAL_ERROR);
            }
        } catch (ServerCodeException e) {
            // set cluster in case it's null
            if (e.getCluster() == null) {
                e.setCluster(cluster);
            }
            Logger.e(LOG, e);
            // The ExceptionLogger is optional; each typed catch block forwards to it only when the
            // RequestInfo supplies one.
            if (requestInfo.getExceptionLogger() != null) {
                requestInfo.getExceptionLogger().logServerCodeException(cluster, e);
            }
            if (!returnLastKnownData) {
                listener.onError(APIError.UNKNOWN_SERVER_ERROR);
            }
        } catch (ParserException e) {
            Logger.e(LOG, e);
            if (requestInfo.getExceptionLogger() != null) {
                requestInfo.getExceptionLogger().logParserException(cluster, e);
            }
            if (!returnLastKnownData) {
                listener.onError(APIError.UNKNOWN_SERVER_ERROR);
            }
        } catch (ResponseException e) {
            Logger.e(LOG, e);
            if (requestInfo.getExceptionLogger() != null) {
                requestInfo.getExceptionLogger().logResponseException(cluster, e);
            }
            if (!returnLastKnownData) {
                // The API's error code and message select the APIError. For an invalid access
                // token, the exception text and the stored token's expiry time are attached as
                // extra info.
                APIError error = APIError.from(e.getErrorCode(), e.getErrorMessage());
                if (error == APIError.INVALID_ACCESS_TOKEN) {
                    error.addInfo("Exception", e.getMessage());
                    addAccessTokenExpiresAt(ctx, error);
                }
                listener.onError(error);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.e(LOG, e);
            if (!returnLastKnownData) {
                listener.onError(GeneralError.GENERAL_ERROR);
            }
        }
        return false;
    }

    /**
     * Adds the stored credential's expiry time to the error. A missing credential adds nothing,
     * and a failure while reading it is only logged, so the error is still delivered.
     */
    private static void addAccessTokenExpiresAt(Context ctx, APIError error) {
        try {
            Credential credential = CredentialDB.getInstance(ctx).getCredential();
            if (credential != null) {
                // getExpiresAt is taken as seconds and scaled to milliseconds for Date; for
                // example, 1,500 becomes 1,500,000 ms.
                Date expiresAtDate = new Date(credential.getExpiresAt() * 1000L);
                // "HH" is the 24-hour clock, so morning and evening times differ.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                error.addInfo("Access token expiresAt", simpleDateFormat.format(expiresAtDate));
            }
        } catch (Exception e) {
            Logger.e(LOG, e);
        }
    }

    /**
     * SneakyThrows lets other checked exceptions escape undeclared; the three that execute
     * catches by type are declared.
     */
    @SneakyThrows
    private static Object performRequest(Context ctx,
                                         Cluster cluster,
                                         RequestMethodType requestMethodType,
                                         RequestInfo requestInfo,
                                         List<NameValuePair> requestParams,
                                         ResponseCacheStrategy strategy,
                                         int cacheAge) throws ServerCodeException, ParserException, ResponseException {
        // Fetches and parses one response. A JSONException from either step is wrapped in a
        // ParserException that carries the response headers.
        Object object = null;
        RequestEngine.RequesterResponse response = null;
        try {
            // Fetching and parsing share one try, so the finally block below can close a streaming
            // reader whatever the outcome.
            response = getResponse(ctx, cluster, requestMethodType, requestInfo, requestParams, strategy, cacheAge);
            object = parseResponse(ctx, cluster, requestMethodType, requestInfo, requestParams, response);

        } catch (JSONException jsonException) {
            Logger.e(LOG, jsonException);
            throw new ParserException(cluster, response.getHeaderFields(), jsonException);
        } finally {
            // Only streaming responses hold an open Reader. RequestEngine leaves it open for the
            // parser, so it is closed here once parsing has finished or failed.
            if (response != null && (response instanceof RequestEngine.RequesterStreamingResponse)) {
                Reader reader = ((RequestEngine.RequesterStreamingResponse) response).getReader();
                if (reader != null) {
                    // close reader after we're done with it
                    try {
                        // A failure while closing is logged and swallowed, so it cannot replace
                        // the parsed result or the exception already in flight.
                        reader.close();
                    } catch (Throwable e) {
                        // no need to throw the exception, just continue
                        Logger.e(LOG, e);
                    }
                }
            }
        }
        return object;
    }

    private static String getRequestUrl(Cluster cluster,
                                        RequestMethodType requestMethodType,
                                        String methodName) {
        // The URL is always built for the mode named "PRODUCTION", using the protocol from
        // getProtocol. parseResponse rebuilds the same URL when it reports an error.
        ApiMode apiMode = ApiMode.from("PRODUCTION");
        return apiMode.getHttpRequestUrl(getProtocol(requestMethodType), cluster, methodName);
    }

    private static Object parseResponse(Context ctx,
                                        Cluster cluster,
                                        RequestMethodType requestMethodType,
                                        RequestInfo requestInfo,
                                        List<NameValuePair> requestParams,
                                        RequestEngine.RequesterResponse response)
                    throws IOException, JSONException, ResponseException {
        // A DOM response is parsed as one JSON object whose "status" field decides the outcome. A
        // streaming response is handed to the streaming parser as a Reader.
        Object object = null;
        // DOM response involves complete DOM being loaded into memory
        if (response instanceof RequestEngine.RequesterDomResponse) {
            JSONObject json = new JSONObject(((RequestEngine.RequesterDomResponse) response).getResponse());
            String status = json.optString("status");
            // With status "ok" and no parser, a bare Object is returned, so execute still sees a
            // non-null result and reports success.
            if ("ok".equals(status)) {
                if (requestInfo.getResponseParser() != null) {
                    ResponseDomParser responseParser = (ResponseDomParser) requestInfo.getResponseParser();
                    object = responseParser.parse(json);
                } else {
                    object = new Object();
                }
            } else if ("error".equals(status)) {
                // getJSONObject throws a JSONException when "error" is absent, and performRequest
                // turns it into a ParserException.
                JSONObject error = json.getJSONObject("error");
                int errorCode = error.optInt("code");
                String requestUrl = getRequestUrl(cluster, requestMethodType, requestInfo.getMethodName());
                String errorMessage = error.optString("message");
                throw new ResponseException(getAccountId(ctx), cluster, requestUrl, requestParams, errorCode, errorMessage, ((RequestEngine.RequesterDomResponse) response).getResponse());
            }
        } else if (response instanceof RequestEngine.RequesterStreamingResponse) {
            // streaming responses are used for handling big responses
            ResponseStreamingParser responseParser = (ResponseStreamingParser) requestInfo.getResponseParser();
            try {
                if (responseParser != null) {
                    object = responseParser.parse(((RequestEngine.RequesterStreamingResponse) response).getReader());
                } else {
                    object = new Object();
                }
            } catch (ResponseException e) {
                // this exception does not contain request url and params, so we're setting it here
                String requestUrl = getRequestUrl(cluster, requestMethodType, requestInfo.getMethodName());
                // The raw body is passed as null because a streamed response is never held as a
                // string.
                throw new ResponseException(getAccountId(ctx), cluster, requestUrl, requestParams, e.getErrorCode(), e.getErrorMessage(), null);
            }
        } else {
            // Responses of any other class raise an InvalidClassException, which reaches execute's
            // final catch and is reported as a general error.
            throw new InvalidClassException("Invalid type of response: " + response.getClass().getCanonicalName());
        }
        return object;
    }

    private static RequestEngine.RequesterResponse getResponse(Context ctx, Cluster cluster, RequestMethodType requestMethodType, RequestInfo requestInfo, List<NameValuePair> requestParams, ResponseCacheStrategy strategy, int cacheAge) {
        // generalize url
        RequestEngine.RequesterResponse requesterResponse = null;
        // GET chooses between a buffered and a streaming engine call by parser type and passes the
        // cache settings. POST, and any other method, uses a POST call that ignores strategy and
        // cacheAge.
        String url = getRequestUrl(cluster, requestMethodType, requestInfo.getMethodName());
        switch (requestMethodType) {
            case GET:
                RequestEngine engine = RequestEngine.getInstance(ctx);
                ResponseParser parser = requestInfo.getResponseParser();
                if (parser == null || parser instanceof ResponseDomParser) {
                    requesterResponse = engine.executeGetRequest(cluster, url, requestParams, strategy, cacheAge);
                } else if (parser instanceof ResponseStreamingParser) {
                    // StreamingParser used to get Json reader
                    requesterResponse = engine.getReaderForStreamingGetRequest(cluster, url, requestParams, strategy, cacheAge);
                }
                break;
            case POST:
            default:
                requesterResponse = RequestEngine.getInstance(ctx).executePostRequest(cluster, url, requestParams);
                break;
        }
        return requesterResponse;
    }

    private static String getProtocol(RequestMethodType requestMethodType) {
        // Both branches return "https", so every request goes over HTTPS.
        switch (requestMethodType) {
            case GET:
                return "https";
            case POST:
            default:
                return "https";

        }
    }

    private static List<NameValuePair> getBlockRequestParams(Context ctx, Cluster cluster, 
                RequestMethodType requestMethodType, List<Long> ids, List<String> fields,
                RequestInfo requestInfo) {
        // Builds the common params, then appends the block's ids joined by commas under the name
        // BlockRequestInfo gives; for example, ids [7, 42] become "7,42". Null ids add no id
        // param.
        List<NameValuePair> requestParams = getRequestParams(ctx, cluster, requestMethodType, fields, requestInfo);
        if (ids != null) {
            BlockRequestInfo blockRequestInfo = (BlockRequestInfo) requestInfo;
            String paramName = blockRequestInfo.getParamNameForIds();
            String idParamValue = TextUtils.join(",", ids);
            requestParams.add(new BasicNameValuePair(paramName, idParamValue));
        }
        return requestParams;
    }

    private static List<NameValuePair> getRequestParams(Context ctx, Cluster cluster, 
                RequestMethodType requestMethodType, List<String> fields,
                RequestInfo requestInfo) {
        // Params are added in a fixed order: application id, the RequestInfo's own params,
        // language, fields, and then, for POST only, the access token.
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();

        // APPLICATION ID

        requestParams.add(new BasicNameValuePair("application_id", ApiMode.from("PRODUCTION").getApiAppId(cluster)));

        // CUSTOM REQUEST PARAMS

        requestInfo.addRequestParams(requestParams);

        // LANGUAGE

        String language = requestInfo.getLanguage();
        if (language != null) {
            // LocaleManager turns the raw language string into the value sent. A RequestInfo built
            // with an I18nLanguage leaves this string null and adds its own "language" param
            // instead.
            requestParams.add(new BasicNameValuePair("language", LocaleManager.getLocale(ctx, language)));
        }

        // FIELDS

        if (fields != null) {
            // Fields are sent as one comma-joined value; for example, ["name", "id"] becomes
            // "name,id".
            requestParams.add(new BasicNameValuePair("fields", TextUtils.join(",", fields)));
        }

        // ADD ACCESS TOKEN TO ALL POST REQUESTS

        if (requestMethodType == RequestMethodType.POST) {
            // A token already added by the RequestInfo's own params is kept and not added a second
            // time.
            if (!containsParamKey(requestParams, "access_token")) {
                String accessToken = getAccessToken(ctx);
                // getAccessToken returns an empty string rather than null when no credential can
                // be read, so in that case the param is added with an empty value.
                if (accessToken != null) {
                    requestParams.add(new BasicNameValuePair("access_token", accessToken));
                }
            }
        }
        return requestParams;
    }

    private static boolean containsParamKey(List<NameValuePair> params, String key) {
        // Linear scan by exact name; a null list contains no keys, and key must not be null.
        if (params != null) {
            for (NameValuePair pair : params) {
                if (key.equals(pair.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String getAccessToken(Context ctx) {
        // Stays an empty string when no credential exists or reading it throws; both cases are
        // logged.
        String accessToken = "";
        try {
            Credential credential = CredentialDB.getInstance(ctx).getCredential();
            if (credential != null) {
                accessToken = credential.getAccessToken();
            } else {
                Logger.e(LOG, new IllegalStateException("Credential is null in getAccessToken(Context)"));
            }
        } catch (Exception e) {
            Logger.e(LOG, e);
        }
        return accessToken;
    }

    private static long getAccountId(Context ctx) {
        // 0 stands for an unknown account. It is returned when the credential store throws, holds
        // no credential, or the credential has no account id.
        long accountId = 0;
        Credential credential = null;

        try {
            credential = CredentialDB.getInstance(ctx).getCredential();
        } catch (Exception e) {
            Logger.e(LOG, e);
        }

        // The boxed account id is checked for null before it is unboxed, because unboxing null
        // would throw.
        if (credential != null && credential.getAccountId() != null) {
            accountId = credential.getAccountId();
        }

        return accountId;
    }

}
