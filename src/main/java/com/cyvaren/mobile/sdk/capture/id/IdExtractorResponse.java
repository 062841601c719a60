/*
 * Pairs extracted Id results with an ExceptionResponse in one Serializable object by assigning
 * both inherited fields in the constructor, with no checks on either value.
 */
package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse;
import com.cyvaren.mobile.sdk.capture.extraction.ExtractorResponse;
import com.cyvaren.mobile.sdk.capture.model.Id;

import java.io.Serializable;

public class IdExtractorResponse extends ExtractorResponse<Id> implements Serializable {
    public IdExtractorResponse(Id results, ExceptionResponse exceptionResponse){
        this.results = results;
        this.exceptionResponse = exceptionResponse;
    }
}
