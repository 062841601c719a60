/*
 * Builds CheckExtractorResponse and takes the check workflow's parameters whole.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk.capture.Extractor;
import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse;
import com.cyvaren.mobile.sdk.capture.model.Check;

/** Extracts a check's fields on a server. */
public class CheckExtractor extends Extractor<ICheckDeserializer, Check, CheckExtractorResponse> {
    /**
     * Gets either a check with a null exception response, or a null check with the exception
     * response.
     */
    @Override
    protected CheckExtractorResponse response(Check check, ExceptionResponse exceptionResponse) {
        return new CheckExtractorResponse(check, exceptionResponse);
    }

    /** The check's extraction parameters. */
    public void setParameters(CheckParameters parameters) {
        // Passes on only the extraction parameters, whose type chooses the branch in extract; the
        // side and the reverse-side image go no further here.
        setParameters(parameters.getExtractionParameters());
    }
}
