/*
 * Stand-in for part of ksoap2-android (org.ksoap2.repackaged.transport), a library that no
 * registry serves. Written from its callers in this tree: a small SOAP 1.1 client that posts an
 * envelope over HttpURLConnection and returns the envelope the service answers with.
 */
package org.ksoap2.repackaged.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class HttpTransportSE {
    /**
     * When set, the last request and response envelopes are kept in requestDump and responseDump.
     */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    protected final String url;
    protected final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public ServiceConnection getServiceConnection() throws IOException {
        return new ServiceConnectionSE(url, timeout);
    }

    /**
     * Posts envelope (the whole SOAP envelope as XML text) with the given SOAPAction and returns
     * the response envelope. A SOAP fault comes back as the service's fault envelope (HTTP 500);
     * any other HTTP error status throws.
     */
    public String call(String soapAction, String envelope) throws IOException {
        byte[] body = envelope.getBytes(StandardCharsets.UTF_8);
        if (debug) {
            requestDump = envelope;
            responseDump = null;
        }
        HttpURLConnection connection = getServiceConnection().openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if ((status >= 400 && status != HttpURLConnection.HTTP_INTERNAL_ERROR) || in == null) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            String response = readAll(in, charsetOf(connection.getContentType()));
            if (debug) {
                responseDump = response;
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String item = part.trim();
                if (item.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                    try {
                        return Charset.forName(item.substring("charset=".length()).replace("\"", "").trim());
                    } catch (IllegalArgumentException e) {
                        break;
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    private static String readAll(InputStream in, Charset charset) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return new String(buffer.toByteArray(), charset);
        } finally {
            in.close();
        }
    }
}
