/*
 * Stand-in for part of ksoap2-android (org.ksoap2.repackaged.transport), a library that no
 * registry serves. Written from its callers in this tree: a plain HttpURLConnection to the
 * service URL, with the transport's timeout.
 */
package org.ksoap2.repackaged.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceConnectionSE implements ServiceConnection {
    private final URL url;
    private final int timeout;

    public ServiceConnectionSE(String url, int timeout) throws IOException {
        this.url = new URL(url);
        this.timeout = timeout;
    }

    @Override
    public HttpURLConnection openConnection() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        return connection;
    }
}
