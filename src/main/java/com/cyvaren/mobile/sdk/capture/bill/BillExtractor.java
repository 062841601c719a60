/*
 * Builds BillExtractorResponse, leaving the branch choice and server calls to Extractor.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk.capture.Extractor;
import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse;
import com.cyvaren.mobile.sdk.capture.model.Bill;

/** Extracts a bill's fields on a server. */
public class BillExtractor extends Extractor<IBillDeserializer, Bill, BillExtractorResponse> {
    /**
     * Receives either a bill with a null exception response or a null bill with the exception
     * response.
     */
    @Override
    protected BillExtractorResponse response(Bill bill, ExceptionResponse exceptionResponse) {
        return new BillExtractorResponse(bill, exceptionResponse);
    }
}
