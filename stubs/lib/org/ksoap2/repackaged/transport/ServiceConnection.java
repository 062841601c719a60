/*
 * Stand-in for part of ksoap2-android (org.ksoap2.repackaged.transport), a library that no
 * registry serves. Written from its callers in this tree: what a SOAP transport posts through.
 */
package org.ksoap2.repackaged.transport;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface ServiceConnection {

    /**
     * Opens a new connection to the service, with this connection's settings applied.
     */
    HttpURLConnection openConnection() throws IOException;
}
