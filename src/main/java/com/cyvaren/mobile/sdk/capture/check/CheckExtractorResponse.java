/*
 * Carries the outcome of a check extraction: the extracted Check in the inherited results field
 * and any ExceptionResponse in exceptionResponse.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse;
import com.cyvaren.mobile.sdk.capture.extraction.ExtractorResponse;
import com.cyvaren.mobile.sdk.capture.model.Check;

import java.io.Serializable;

/**
 * The check extraction response used by {@link com.cyvaren.mobile.sdk.capture.ExtractActivity}.
 */
public class CheckExtractorResponse extends ExtractorResponse<Check> implements Serializable {

	public CheckExtractorResponse(final Check results, final ExceptionResponse exceptionResponse) {
		super();
		// Both values are stored as given without null checks, so a caller may leave either one
		// null.
		this.results = results;
		this.exceptionResponse = exceptionResponse;
	}
}
