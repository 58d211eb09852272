package com.b.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.HttpURLConnection;
import java.net.ResponseCache;
import java.net.SecureCacheResponse;
import java.net.URI;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the obfuscated OkHttp 1.x HttpResponseCache(File directory, long maxSize): a disk
 * cache of GET responses with status 200. A stored response is served when the request's
 * Cache-Control header allows its age ("max-age=N", in seconds); "max-age=0" always goes to the
 * network. When the files pass maxSize bytes, the oldest entries are deleted.
 */
public class f extends ResponseCache {

    private final File mDirectory;
    private final long mMaxSize;

    public f(File directory, long maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create cache directory " + directory);
        }
        mDirectory = directory;
        mMaxSize = maxSize;
    }

    @Override
    public CacheResponse get(URI uri, String method, Map<String, List<String>> requestHeaders) throws IOException {
        long maxAgeSeconds = maxAge(requestHeaders.get("Cache-Control"));
        final File headers = new File(mDirectory, key(uri) + ".headers");
        final File body = new File(mDirectory, key(uri) + ".body");
        if (!"GET".equals(method) || maxAgeSeconds <= 0 || !headers.isFile() || !body.isFile()
                || System.currentTimeMillis() - body.lastModified() > maxAgeSeconds * 1000L) {
            return null;
        }
        final Map<String, List<String>> storedHeaders = readHeaders(headers);
        if (storedHeaders == null) {
            return null;
        }
        // HttpsURLConnection only takes a SecureCacheResponse; nothing here reads its TLS details.
        return new SecureCacheResponse() {
            @Override
            public Map<String, List<String>> getHeaders() {
                return storedHeaders;
            }

            @Override
            public InputStream getBody() throws IOException {
                return new FileInputStream(body);
            }

            @Override
            public String getCipherSuite() {
                return null;
            }

            @Override
            public List<Certificate> getLocalCertificateChain() {
                return null;
            }

            @Override
            public List<Certificate> getServerCertificateChain() {
                return null;
            }

            @Override
            public Principal getPeerPrincipal() {
                return null;
            }

            @Override
            public Principal getLocalPrincipal() {
                return null;
            }
        };
    }

    @Override
    public CacheRequest put(URI uri, URLConnection connection) throws IOException {
        if (!(connection instanceof HttpURLConnection)
                || !"GET".equals(((HttpURLConnection) connection).getRequestMethod())) {
            return null;
        }
        List<String> statusLine = connection.getHeaderFields().get(null);
        if (statusLine == null || statusLine.isEmpty() || !statusLine.get(0).contains(" 200")) {
            return null;
        }
        final HashMap<String, List<String>> headers = new HashMap<String, List<String>>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            headers.put(entry.getKey(), new ArrayList<String>(entry.getValue()));
        }
        final String key = key(uri);
        final File partial;
        final OutputStream out;
        try {
            partial = File.createTempFile(key, ".partial", mDirectory);
            out = new FileOutputStream(partial);
        } catch (IOException e) {
            // A cache directory that is gone only means the response is not stored.
            return null;
        }
        return new CacheRequest() {
            @Override
            public OutputStream getBody() {
                return new java.io.FilterOutputStream(out) {
                    @Override
                    public void write(byte[] b, int off, int len) throws IOException {
                        out.write(b, off, len);
                    }

                    @Override
                    public void close() throws IOException {
                        out.close();
                        commit(key, headers, partial);
                    }
                };
            }

            @Override
            public void abort() {
                try {
                    out.close();
                } catch (IOException e) {
                    // The partial file is deleted below either way.
                }
                partial.delete();
            }
        };
    }

    private synchronized void commit(String key, HashMap<String, List<String>> headers, File partial) throws IOException {
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(mDirectory, key + ".headers")));
        try {
            out.writeObject(headers);
        } finally {
            out.close();
        }
        File body = new File(mDirectory, key + ".body");
        body.delete();
        if (!partial.renameTo(body)) {
            partial.delete();
        }
        trim();
    }

    /** Deletes the oldest entries until the directory holds at most mMaxSize bytes. */
    private void trim() {
        File[] files = mDirectory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.valueOf(a.lastModified()).compareTo(b.lastModified());
            }
        });
        for (int i = 0; i < files.length && size > mMaxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, List<String>> readHeaders(File file) {
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                return (Map<String, List<String>>) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The max-age in seconds that a Cache-Control request header allows; 0 when none. */
    private static long maxAge(List<String> cacheControl) {
        if (cacheControl != null) {
            for (String value : cacheControl) {
                for (String directive : value.split(",")) {
                    String d = directive.trim();
                    if (d.startsWith("max-age=")) {
                        try {
                            return Long.parseLong(d.substring("max-age=".length()).trim());
                        } catch (NumberFormatException e) {
                            return 0;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /** The file name of a URI's entry: the hex MD5 of the URI. */
    private static String key(URI uri) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(uri.toString().getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return name.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
