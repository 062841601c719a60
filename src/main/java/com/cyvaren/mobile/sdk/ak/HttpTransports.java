/*
 * Builds ksoap2 SOAP transports and plain URL connections for a service URL, and can give HTTPS
 * ones an SSL socket factory that the listener picks per host. createTransport chooses a
 * keep-alive HTTPS transport or a plain HTTP transport by the URL scheme. The two shorter
 * overloads only supply the 20000 timeout or a null listener. When the listener returns no
 * factory, the connection keeps its default one.
 */
package com.cyvaren.mobile.sdk.ak;

import com.cyvaren.kmc.kut.utilities.CertificateValidatorListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.ksoap2.repackaged.transport.HttpTransportSE;
import org.ksoap2.repackaged.transport.HttpsServiceConnectionSE;
import org.ksoap2.repackaged.transport.KeepAliveHttpsTransportSE;

public class HttpTransports {
    public static HttpTransportSE createDefaultTransport(String serviceUrl) {
        return createTransport(serviceUrl, 20000, null);
    }

    public static HttpTransportSE createTransport(String serviceUrl, int timeout, CertificateValidatorListener certificateValidatorListener) {
        try {
            URL url = new URL(serviceUrl);
            HttpTransportSE transport;
            if (url.getProtocol().equalsIgnoreCase("https")) {
                String host = url.getHost();
                int port = url.getPort();
                String path = url.getPath();
                if (port == -1) {
                    port = 443;
                }
                KeepAliveHttpsTransportSE httpsTransport = new KeepAliveHttpsTransportSE(host, port, path, timeout);
                transport = httpsTransport;
                if (certificateValidatorListener != null) {
                    HttpsServiceConnectionSE serviceConnection = (HttpsServiceConnectionSE) httpsTransport.getServiceConnection();
                    SSLSocketFactory sslSocketFactory = certificateValidatorListener.getSSLSocketFactory(url.getHost());
                    if (sslSocketFactory != null) {
                        serviceConnection.setSSLSocketFactory(sslSocketFactory);
                    }
                }
            } else {
                transport = new HttpTransportSE(serviceUrl, timeout);
            }
            // With debug set, ksoap2 keeps request and response dumps on the transport.
            transport.debug = true;
            return transport;
        } catch (Throwable e) {
            // Any failure, including the checked MalformedURLException from new URL, escapes
            // unwrapped; since nothing checked is declared, callers cannot name it in a catch
            // clause and must catch a broader type.
            throw sneakyThrow(e);
        }
    }

    public static HttpTransportSE createTransport(String serviceUrl, CertificateValidatorListener certificateValidatorListener) {
        return createTransport(serviceUrl, 20000, certificateValidatorListener);
    }

    public static HttpURLConnection openPinnedConnection(URL url, CertificateValidatorListener certificateValidatorListener) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // openConnection does not connect yet, so a factory set here takes effect when the caller
        // connects; the instanceof guard skips connections that are not HttpsURLConnection.
        if (url.getProtocol().equalsIgnoreCase("https") && (httpURLConnection instanceof HttpsURLConnection) && certificateValidatorListener != null) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;
            SSLSocketFactory sslSocketFactory = certificateValidatorListener.getSSLSocketFactory(url.getHost());
            if (sslSocketFactory != null) {
                httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
            }
        }
        return httpURLConnection;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast targets an erased type and checks nothing, so the original throwable is thrown
        // as is; the RuntimeException return type lets callers write throw sneakyThrow(e) to end a
        // path.
        throw (T) thrown;
    }
}
