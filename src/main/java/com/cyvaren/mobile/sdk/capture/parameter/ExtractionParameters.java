/*
 * The parameters of a capture's extraction: where it runs (RTTI server by default). The server
 * extraction part adds its other parameters.
 */
package com.cyvaren.mobile.sdk.capture.parameter;

public class ExtractionParameters {
    private ExtractionType extractionType = ExtractionType.RTTI;

    public ExtractionType getExtractionType() {
        return extractionType;
    }
}
