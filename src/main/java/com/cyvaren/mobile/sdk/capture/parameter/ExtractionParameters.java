package com.cyvaren.mobile.sdk.capture.parameter;

import java.io.Serializable;
import java.util.Map;

/**
 * Where a document is extracted (on a server or on the device) and the parameters of the
 * extraction, by name (for an ID: "Region", "ExtractFaceImage", "ExtractSignatureImage"). A
 * server's extraction also carries the server's URL, which the extractor sets; the map then holds
 * a serializable map, as the parameters travel in an intent.
 */
public class ExtractionParameters implements Serializable {
    public enum ExtractionType {
        RTTI,
        KTA,
        ON_DEVICE
    }

    private final ExtractionType extractionType;
    private final Map<String, String> parameters;
    private final String serverUrl;

    public ExtractionParameters(ExtractionType extractionType, Map<String, String> parameters) {
        this(extractionType, parameters, null);
    }

    private ExtractionParameters(ExtractionType extractionType, Map<String, String> parameters, String serverUrl) {
        this.extractionType = extractionType;
        this.parameters = parameters;
        this.serverUrl = serverUrl;
    }

    /** These parameters, for the server at url. */
    public ExtractionParameters withServerUrl(String url) {
        return new ExtractionParameters(extractionType, parameters, url);
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public ExtractionType getExtractionType() {
        return extractionType;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
