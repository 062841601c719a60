/*
 * A document's workflow parameters: extraction, look and feel, processing. The injectors set the
 * fields; a caller builds them with the constructor.
 */
package com.cyvaren.mobile.sdk.capture.parameter;

public class BaseParameters implements IParameters {
    public ExtractionParameters extractionParameters;
    public LookAndFeelParameters lookAndFeelParameters;
    public ProcessingParameters processingParameters;

    public BaseParameters() {
    }

    public BaseParameters(ExtractionParameters extractionParameters) {
        this.extractionParameters = extractionParameters;
        this.lookAndFeelParameters = new LookAndFeelParameters();
        this.processingParameters = new ProcessingParameters();
    }

    @Override
    public ExtractionParameters getExtractionParameters() {
        return extractionParameters;
    }
}
