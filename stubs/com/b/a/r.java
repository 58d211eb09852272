package com.b.a;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ResponseCache;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the obfuscated OkHttp 1.x client (OkHttpClient: open(URL), setResponseCache,
 * setSslSocketFactory) that RequestEngine calls. It hands on to the platform's HttpURLConnection:
 * HTTPS connections get the given socket factory, and the response cache becomes the process-wide
 * java.net.ResponseCache that HttpURLConnection consults.
 */
public class r {

    private SSLSocketFactory mSslSocketFactory;

    /** Opens a connection to the URL (OkHttpClient.open). */
    public HttpURLConnection a(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // OkHttp lets a POST write its body without setDoOutput(true); the platform connection
        // needs the flag (a GET that never opens the output stream stays a GET).
        connection.setDoOutput(true);
        if (mSslSocketFactory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(mSslSocketFactory);
        }
        return connection;
    }

    /** Sets the response cache (OkHttpClient.setResponseCache). */
    public r a(f responseCache) {
        ResponseCache.setDefault(responseCache);
        return this;
    }

    /** Sets the socket factory for HTTPS connections (OkHttpClient.setSslSocketFactory). */
    public r a(SSLSocketFactory sslSocketFactory) {
        mSslSocketFactory = sslSocketFactory;
        return this;
    }
}
