/*
 * Stand-in for part of ksoap2-android (org.ksoap2.repackaged.transport), a library that no
 * registry serves. Written from its callers in this tree: the HTTPS transport that keeps one
 * service connection, so settings made on it (such as a socket factory) hold for every call.
 */
package org.ksoap2.repackaged.transport;

import java.io.IOException;

public class KeepAliveHttpsTransportSE extends HttpTransportSE {
    private final String host;
    private final int port;
    private final String file;
    private HttpsServiceConnectionSE serviceConnection;

    public KeepAliveHttpsTransportSE(String host, int port, String file, int timeout) {
        super("https://" + host + ":" + port + file, timeout);
        this.host = host;
        this.port = port;
        this.file = file;
    }

    @Override
    public ServiceConnection getServiceConnection() throws IOException {
        if (serviceConnection == null) {
            serviceConnection = new HttpsServiceConnectionSE(host, port, file, timeout);
        }
        return serviceConnection;
    }
}
