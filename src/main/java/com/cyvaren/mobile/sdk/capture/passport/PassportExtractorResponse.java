/*
 * Pairs an extracted Passport with an ExceptionResponse by writing both into fields inherited from
 * ExtractorResponse; the constructor stores its arguments as given, with no checks.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse;
import com.cyvaren.mobile.sdk.capture.extraction.ExtractorResponse;
import com.cyvaren.mobile.sdk.capture.model.Passport;

import java.io.Serializable;

public class PassportExtractorResponse extends ExtractorResponse<Passport> implements Serializable{

    public PassportExtractorResponse(Passport p, ExceptionResponse e){
        this.results = p;
        this.exceptionResponse = e;
    }
}
