/*
 * Performs the HTTP calls behind Request over one shared OkHttpClient, whose TLS trust is built
 * from a BKS keystore bundled as a raw resource. A GET either reads the whole body into a string
 * (RequesterDomResponse) or returns an open Reader over it (RequesterStreamingResponse) that the
 * caller must close. A POST sends form-encoded params. Every connection gets fixed connect and
 * read timeouts, GETs send a Cache-Control header derived from ResponseCacheStrategy, and
 * initResponseCache can attach a disk cache to the shared client. Any status other than 200 raises
 * a ServerCodeException holding the response headers as text.
 */
package wgn.api.request;

import android.content.Context;

import com.squareup.okhttp.HttpResponseCache;
import com.squareup.okhttp.OkHttpClient;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import lombok.SneakyThrows;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import wgn.api.R;
import wgn.api.request.exceptions.ServerCodeException;
import wgn.api.utils.Logger;
import wgn.api.wotobject.Cluster;

public class RequestEngine {

    private static final String LOG = RequestEngine.class.getSimpleName();

    /**
     * Connect and read timeouts of 30 s and 40 s, applied to every connection this class opens.
     */
    private static final int CONNECT_TIMEOUT_MILLIS = 30000;
    private static final int READ_TIMEOUT_MILLIS = 40000;

    /**
     * One client per engine; the socket factory and response cache set on it apply to every later
     * connection.
     */
    private OkHttpClient mClient = new OkHttpClient();
    /**
     * Created lazily by getInstance and reused after that.
     */
    private static RequestEngine instance = null;

    public void initResponseCache(int maxSize, File cacheDir) {
        // Installs a disk cache of up to maxSize bytes in cacheDir on the shared client. If the
        // cache cannot be created, the error is only logged and requests go without it.
        try {
            HttpResponseCache responseCache = new HttpResponseCache(cacheDir, maxSize);
            mClient.setResponseCache(responseCache);
        } catch (IOException e) {
            Logger.e(LOG, e);
        }
    }

    private RequestEngine(Context context) {
        // Any failure while loading the keystore or building the TLS context is only logged, which
        // leaves the client with its default socket factory.
        TrustManager[] trustManagers = null;
        // Load the CA certificate into KeyStore object
        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            InputStream inputStream = context.getResources().openRawResource(R.raw.mystore);
            String password = "some-password";

            keyStore.load(inputStream, password.toCharArray());

            // non-prod api modes check certs against the platform's trust store
            if (ApiMode.from("PRODUCTION") == ApiMode.PRODUCTION) {
                trustManagers = new TrustManager[] { new MyTrustManager(keyStore) };
            } else {
                trustManagers = new TrustManager[] { new PlatformTrustManager() };
            }

            // Get a SSLContext without any key
            SSLContext sslContext = SSLContext.getInstance("TLS");

            // Null key managers mean no client certificate is presented; a null SecureRandom lets
            // the provider use its default source.
            sslContext.init(null, trustManagers, null);

            // Set the client's SSLSocketFactory from the SSLContext
            mClient.setSslSocketFactory(sslContext.getSocketFactory());

        } catch (Exception e) {
            Logger.e(LOG, e);
        }
    }

    public static RequestEngine getInstance(Context context) {
        // The context is used only by the call that creates the engine; later calls return the
        // same instance and ignore it.
        if (instance == null) {
            instance = new RequestEngine(context);
        }
        return instance;
    }

    public RequesterResponse executeGetRequest(Cluster cluster, String url, List<NameValuePair> requestParams, ResponseCacheStrategy strategy, int cacheAge) {
        // Params are URL-encoded as UTF-8 and appended as a query string; for example, a=1 and b=2
        // give url?a=1&b=2. A null list leaves the URL unchanged.
        if (requestParams != null) {
            String queryString = URLEncodedUtils.format(requestParams, "utf-8");
            url += "?" + queryString;
        }
        return get(cluster, url, null, strategy, cacheAge);
    }

    public RequesterResponse executeGetRequest(Cluster cluster, String url, String cookie, ResponseCacheStrategy strategy, int cacheAge) {
        // The URL is used as given, and a non-null cookie is sent as the Cookie header.
        return get(cluster, url, cookie, strategy, cacheAge);
    }

    @SneakyThrows
    public RequesterResponse executePostRequest(Cluster cluster, String url, List<NameValuePair> requestParams) {
        // The params become a form-encoded body such as a=1&b=2. A malformed URL escapes
        // undeclared through SneakyThrows.
        byte[] data = URLEncodedUtils.format(requestParams, "utf-8").getBytes();
        URL urlObject = new URL(url);
        return post(cluster, urlObject, data);
    }

    public RequesterStreamingResponse getReaderForStreamingGetRequest(Cluster cluster, String url, List<NameValuePair> requestParams, ResponseCacheStrategy strategy, int cacheAge) {
        // Builds the query the same way as executeGetRequest, but the body comes back as a stream
        // instead of a string.
        String actualUrl = requestParams != null ? (url + "?" + URLEncodedUtils.format(requestParams, "utf-8")) : url;
        return getReaderForGetRequest(cluster, actualUrl, strategy, cacheAge);
    }

    @SneakyThrows
    private RequesterStreamingResponse getReaderForGetRequest(Cluster cluster, String url, ResponseCacheStrategy strategy, int cacheAge) {
        InputStream input = null;
        HttpURLConnection conn = mClient.open(new URL(url));
        conn.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
        conn.setReadTimeout(READ_TIMEOUT_MILLIS);
        conn.addRequestProperty("Content-Encoding", "gzip");
        conn.addRequestProperty("Cache-Control", getCacheStrategy(strategy, cacheAge));

        // Reading the header fields makes the connection send the request, so the headers are
        // available both for the response and for the ServerCodeException.
        Map<String, List<String>> headerFields = conn.getHeaderFields();

        int responseCode = conn.getResponseCode();

        if (responseCode == 200) {
            input = conn.getInputStream();
            // Request.performRequest closes this reader in its finally block.
            BufferedReader br = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            // DO NOT CLOSE `br` here use it as a stream (caller of this method will close it!!)
            return new RequesterStreamingResponse(br, headerFields);
        } else {
            // Non-200 codes throw a ServerCodeException carrying the header map as text; no body
            // is read.
            throw new ServerCodeException(cluster, headerFields.toString());
        }
    }

    @SneakyThrows
    private RequesterResponse get(Cluster cluster, String url, String cookie, ResponseCacheStrategy strategy, int cacheAge) {
        // Starts empty and is replaced by the full body once it has been read.
        byte[] response = new byte[0];
        HttpURLConnection conn = null;
        InputStream input = null;
        ByteArrayOutputStream outputStream = null;

        conn = mClient.open(new URL(url));
        conn.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
        conn.setReadTimeout(READ_TIMEOUT_MILLIS);
        conn.setRequestProperty("Content-Encoding", "gzip");
        conn.addRequestProperty("Cache-Control", getCacheStrategy(strategy, cacheAge));
        if (cookie != null) {
            conn.setRequestProperty("Cookie", cookie);
        }

        int responseCode;

        try {
            Map<String, List<String>> headerFields = conn.getHeaderFields();

            responseCode = conn.getResponseCode();

            if (responseCode == 200) {
                input = conn.getInputStream();

                outputStream = new ByteArrayOutputStream();
                // The body is copied in 1 KB chunks until read returns -1, so a 2,500-byte body
                // arrives in three reads of 1,024, 1,024 and 452 bytes.
                byte[] buffer = new byte[1024];
                int len = 0;
                try {
                    while ((len = input.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    response = outputStream.toByteArray();
                } finally {
                    // close the buffer
                    outputStream.close();
                }

                // The whole body is decoded as UTF-8 into one string, which Request later parses
                // as a JSON object.
                return new RequesterDomResponse(new String(response, "UTF-8"), headerFields);
            } else {
                throw new ServerCodeException(cluster, headerFields.toString());
            }
        } finally {
            // The input stream is closed on both the success path and the error path.
            if (input != null) {
                input.close();
            }
        }
    }

    /**
     * Sends data as the POST body and wraps the reply as a DOM response; no Cache-Control header
     * is set here.
     */
    private RequesterDomResponse post(Cluster cluster, URL url, byte[] data) throws IOException, ServerCodeException {
        InputStream input = null;
        OutputStream out = null;
        HttpURLConnection conn = null;

        conn = mClient.open(url);
        conn.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
        conn.setReadTimeout(READ_TIMEOUT_MILLIS);
        conn.setRequestProperty("Content-Encoding", "gzip");

        try {
            conn.setRequestMethod("POST");
            // Send request
            out = conn.getOutputStream();
            out.write(data);
            // Closing the output stream completes the request body before the response code is
            // read.
            out.close();

            Map<String, List<String>> headerFields = conn.getHeaderFields();

            int responseCode = conn.getResponseCode();

            if (responseCode == 200) {
                input = conn.getInputStream();
                // Only the body's first line is read, up to its first line break.
                String jsonResponse = new BufferedReader(new InputStreamReader(input, "UTF-8")).readLine();
                return new RequesterDomResponse(jsonResponse, headerFields);
            } else {

                throw new ServerCodeException(cluster, headerFields.toString());
            }
        } finally {
            // Closing again in finally covers a write that threw before the close above.
            if (out != null) {
                out.close();
            }
            if (input != null) {
                input.close();
            }
        }
    }

    private static String getCacheStrategy(ResponseCacheStrategy strategy, int cacheAge) {
        // CACHE turns cacheAge seconds into max-age, so 300 gives "max-age=300". Both NO_CACHE
        // values give "max-age=0", so they send the same header.
        String strategyHeaderValue = null;
        switch (strategy) {
            case CACHE:
                strategyHeaderValue = "max-age=" + cacheAge;
                break;

            case NO_CACHE_AND_STORE:
            case NO_CACHE_AND_NOT_STORE:
            default:
                strategyHeaderValue = "max-age=0";
                break;
        }
        return strategyHeaderValue;
    }

    /**
     * Base response type holding the header map, which Request puts into a ParserException.
     */
    public static class RequesterResponse {

        private Map<String, List<String>> mHeaderFields;

        public RequesterResponse(Map<String, List<String>> headerFields) {
            mHeaderFields = headerFields;
        }

        public Map<String, List<String>> getHeaderFields() {
            return mHeaderFields;
        }

    }

    /**
     * Holds the complete response body as one string.
     */
    public static class RequesterDomResponse extends RequesterResponse {

        private String mResponse;

        public RequesterDomResponse(String response, Map<String, List<String>> headerFields) {
            super(headerFields);
            mResponse = response;
        }

        public String getResponse() {
            return mResponse;
        }

    }

    /**
     * Holds an open Reader over the body; the receiver is responsible for closing it.
     */
    public static class RequesterStreamingResponse extends RequesterResponse {

        private Reader mReader;

        public RequesterStreamingResponse(Reader reader, Map<String, List<String>> headerFields) {
            super(headerFields);

            mReader = reader;
        }

        public Reader getReader() {
            return mReader;
        }

    }
}
