package com.cyvaren.mobile.sdk.capture.parameter;

import java.util.Map;

/**
 * Where a document is extracted (on a server or on the device) and the parameters of the
 * extraction, by name (for an ID: "Region", "ExtractFaceImage", "ExtractSignatureImage").
 */
public class ExtractionParameters {
    public enum ExtractionType {
        RTTI,
        KTA,
        ON_DEVICE
    }

    private final ExtractionType extractionType;
    private final Map<String, String> parameters;

    public ExtractionParameters(ExtractionType extractionType, Map<String, String> parameters) {
        this.extractionType = extractionType;
        this.parameters = parameters;
    }

    public ExtractionType getExtractionType() {
        return extractionType;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
