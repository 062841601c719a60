/*
 * Sends images and string parameters to an extraction server as one multipart form POST and
 * returns the reply text. execute builds the body, gets a client set up from the parameters'
 * timeout, URL and certificate validation listener, and hands both to the inherited
 * executeRequest. Any failure leaves as an ExtractionServerException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.rtti;

import android.webkit.MimeTypeMap;

import com.cyvaren.mobile.sdk._internal.impl.extraction.MimeTypeDetector;
import com.cyvaren.mobile.sdk._internal.impl.extraction.NetworkClient;
import com.cyvaren.mobile.sdk.extract.server.ExtractionServerException;
import com.cyvaren.mobile.sdk.extract.server.ServerExtractionParameters;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpExtractionClient extends NetworkClient implements ExtractionTransport {
    private Request buildRequest(final HttpUrl url, final RequestBody body) throws IOException {
        // Content-length is read from the finished body, so the body has to be built before the
        // request.
        return new Request.Builder().url(url).addHeader("Connection", "Keep-Alive").addHeader("Content-length", "" + body.contentLength()).post(body).build();
    }

    private RequestBody buildMultipartBody(final List<byte[]> imageBytes, final Map<String, String> parameters) {
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int index = 0;

        for (final byte[] bytes : imageBytes) {
            // The MIME type is detected from the first byte alone, so an empty image array throws
            // here and execute reports it as an ExtractionServerException with code 0.
            final String mimeType = MimeTypeDetector.detect(bytes[0]);
            final String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            // Parts are numbered by position: the second image becomes part image1, with file name
            // file1 followed by the extension mapped from its MIME type.
            final String name = "file" + index + "." + extension;

            builder.addFormDataPart("image" + index, name, RequestBody.create(MediaType.parse(mimeType), bytes));
            index++;
        }

        // Parameters are added after all image parts. A null or empty map adds nothing, and
        // entries with null values are skipped.
        if ((parameters != null) && (parameters.size() > 0)) {
            for (final Map.Entry<String, String> entry : parameters.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), new String(entry.getValue()));
                }
            }
        }

        return builder.build();
    }

    /**
     * Send the extraction request to the server
     *
     * @param parameters The extraction parameters to send
     * @return The server's response as a string
     */
    @Override
    public String execute(final ServerExtractionParameters parameters) {
        try {
            final RequestBody body = buildMultipartBody(parameters.getImageBytes(), parameters.getParameters());

            return executeRequest(createClient(parameters.getTimeOutParameters().getTimeOut(),
                                               parameters.getTimeOutParameters().getUnit(),
                                               parameters.getServerUrl(), parameters.getCertificateValidationListener()),
                     buildRequest(toHttpUrl(parameters.getServerUrl()), body));
        } catch (final ExtractionServerException e) {
            // Server errors already carry their own code and pass through unchanged. Anything else
            // is wrapped with code 0 and the exception's toString as the message.
            throw e;
        } catch (final Exception e) {
            throw new ExtractionServerException(0, e.toString());
        }
    }
}
