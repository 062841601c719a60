/*
 * Base of the extraction servers' HTTP clients: an OkHttp client with the request's time-out for
 * connecting, reading and writing, and the certificate validation the listener chooses for the
 * server's host; a request's reply body as text, a reply that is not successful raising an
 * ExtractionServerException with its status code.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction;

import com.cyvaren.kmc.kut.utilities.CertificateValidatorListener;
import com.cyvaren.mobile.sdk.extract.server.ExtractionServerException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class NetworkClient {

    @SuppressWarnings("deprecation")
    protected OkHttpClient createClient(long timeOut, TimeUnit unit, String serverUrl,
            CertificateValidatorListener listener) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeOut, unit)
                .readTimeout(timeOut, unit)
                .writeTimeout(timeOut, unit);
        if (listener != null) {
            final SSLSocketFactory factory = listener.getSSLSocketFactory(toHttpUrl(serverUrl).host());
            if (factory != null) {
                builder.sslSocketFactory(factory);
            }
        }
        return builder.build();
    }

    protected String executeRequest(OkHttpClient client, Request request) throws IOException {
        final Response response = client.newCall(request).execute();
        try {
            final String body = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                throw new ExtractionServerException(response.code(), body);
            }
            return body;
        } finally {
            response.close();
        }
    }

    protected HttpUrl toHttpUrl(String url) {
        final HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("not an http or https URL: " + url);
        }
        return parsed;
    }
}
