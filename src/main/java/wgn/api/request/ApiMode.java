/*
 * Chooses which API environment requests go to, and builds their URLs and application id from a
 * Cluster. PRODUCTION uses the cluster's own servers, application id and API postfix. TRUNK and
 * STABLE use the cluster's trunk or stable servers and a fixed demo application id. Data URLs come
 * from getHttpRequestUrl, and login URLs come from getAuthUrl, which appends the query built by
 * getAuthRequestParams.
 */
package wgn.api.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.wotobject.Cluster;

public enum ApiMode {
    PRODUCTION("PRODUCTION"),
    TRUNK("TRUNK"),
    STABLE("STABLE");

    private String key;

    ApiMode(String key) {
        this.key = key;
    }

    /**
     * Matches the string case-insensitively against each key, so "trunk" gives TRUNK; null or any
     * unknown string falls back to PRODUCTION.
     */
    public static ApiMode from(String str) {
        if (str != null) {
            for (ApiMode v : ApiMode.values()) {
                if (str.equalsIgnoreCase(v.key)) {
                    return v;
                }
            }
        }
        return PRODUCTION;
    }

    /**
     * Only the PRODUCTION branch reads the cluster; TRUNK and STABLE return the same fixed id for
     * every cluster.
     */
    public final String getApiAppId(Cluster cluster) {
        String applicationId;
        switch (this) {
            case TRUNK:
                applicationId = "demo";
                break;
            case STABLE:
                applicationId = "demo";
                break;
            default: // PRODUCTION
                applicationId = cluster.getAppId();
        }

        return applicationId;
    }

    //Data
    public final String getHttpRequestUrl(String scheme, Cluster cluster, String methodName) {
        String url;
        switch (this) {
            case TRUNK:
                url = scheme + "://" + cluster.getTrunkApiServer() + "/" + methodName;
                break;
            case STABLE:
                url = scheme + "://" + cluster.getStableApiServer() + "/" + methodName;
                break;
            default: // PRODUCTION
                url = scheme + "://" + cluster.getApiServer() + "/" + cluster.getApiPostfix() + "/" + methodName;
        }

        return url;
    }

    //Auth
    public final String getAuthUrl(Cluster cluster, String apiName, String methodName, long expiresAtInSeconds) {
        String url;
        switch (this) {
            case TRUNK:
                // The auth URL is always https. Outside PRODUCTION the API name is not used and no
                // slash separates host and method name.
                url = "https://" + cluster.getTrunkAuthServer() + methodName + "?" + getAuthRequestParams(cluster, expiresAtInSeconds);
                break;
            case STABLE:
                url = "https://" + cluster.getStableAuthServer() + methodName + "?" + getAuthRequestParams(cluster, expiresAtInSeconds);
                break;
            default: // PRODUCTION
                // Only PRODUCTION adds a slash after the host, followed by the API name, which is
                // joined to methodName with no separator of its own.
                url = "https://" + cluster.getAuthServer() + "/" + apiName + methodName + "?" + getAuthRequestParams(cluster, expiresAtInSeconds);
        }

        return url;
    }

    private String getAuthRequestParams(Cluster cluster, long expiresAtInSeconds) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("display", "popup"));
        params.add(new BasicNameValuePair("application_id", getApiAppId(cluster)));
        // expires_at is added only for a positive value; 0 or a negative value omits it.
        if (expiresAtInSeconds > 0) {
            final String param = String.valueOf(expiresAtInSeconds);
            params.add(new BasicNameValuePair("expires_at", param));
        }

        // Parameters are URL-encoded as UTF-8 and joined in the order display, application_id and
        // then, if present, expires_at.
        return URLEncodedUtils.format(params, "utf-8");
    }
}
