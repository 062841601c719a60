/*
 * Stand-in for part of ksoap2-android (org.ksoap2.repackaged.transport), a library that no
 * registry serves. Written from its callers in this tree: an HTTPS connection to host, port and
 * path, with the transport's timeout and, when one is set, the caller's socket factory.
 */
package org.ksoap2.repackaged.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpsServiceConnectionSE implements ServiceConnection {
    private final URL url;
    private final int timeout;
    private SSLSocketFactory sslSocketFactory;

    public HttpsServiceConnectionSE(String host, int port, String file, int timeout) throws IOException {
        this.url = new URL("https", host, port, file);
        this.timeout = timeout;
    }

    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public HttpURLConnection openConnection() throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        if (sslSocketFactory != null) {
            connection.setSSLSocketFactory(sslSocketFactory);
        }
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        return connection;
    }
}
