/*
 * Serializable result of a bill extraction that pairs the extracted Bill with an ExceptionResponse
 * in the inherited results and exceptionResponse fields.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse;
import com.cyvaren.mobile.sdk.capture.extraction.ExtractorResponse;
import com.cyvaren.mobile.sdk.capture.model.Bill;

import java.io.Serializable;

public class BillExtractorResponse extends ExtractorResponse<Bill> implements Serializable{

	public BillExtractorResponse(final Bill bill, final ExceptionResponse exceptionResponse) {
		// No null checks: both values are stored as given.
		results = bill;
		this.exceptionResponse=exceptionResponse;
	}
}
