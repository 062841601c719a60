/*
 * One request to an extraction server: its URL, the images and their bytes as sent, the
 * certificate validation, the form parameters and the time-out.
 */
package com.cyvaren.mobile.sdk.extract.server;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.CertificateValidatorListener;

import java.util.List;
import java.util.Map;

public class ServerExtractionParameters {
    private final String serverUrl;
    private final List<Image> images;
    /**
     * The images' bytes as sent, kept in a list of their own beside the Image objects; nothing
     * here ties the two lists together by size or order.
     */
    private final List<byte[]> imageBytes;
    private final CertificateValidatorListener certificateValidationListener;
    private final Map<String, String> parameters;
    /**
     * The request's time limit, held as an amount and a TimeUnit.
     */
    private final TimeOutParameters timeOutParameters;

    /**
     * Stores every argument as given, with no null checks or copies. A null or empty list or map
     * passes through unchanged, and a caller's later change to a list or map shows through the
     * getters.
     */
    public ServerExtractionParameters(String serverUrl, List<Image> images, List<byte[]> imageBytes,
            CertificateValidatorListener certificateValidationListener, Map<String, String> parameters,
            TimeOutParameters timeOutParameters) {
        this.serverUrl = serverUrl;
        this.images = images;
        this.imageBytes = imageBytes;
        this.certificateValidationListener = certificateValidationListener;
        this.parameters = parameters;
        this.timeOutParameters = timeOutParameters;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<byte[]> getImageBytes() {
        return imageBytes;
    }

    public CertificateValidatorListener getCertificateValidationListener() {
        return certificateValidationListener;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public TimeOutParameters getTimeOutParameters() {
        return timeOutParameters;
    }
}
