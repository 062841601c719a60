package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk.capture.Extractor;
import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse;
import com.cyvaren.mobile.sdk.capture.model.Passport;

/** Extracts a passport's fields, on a server or on the device. */
public class PassportExtractor extends Extractor<IPassportDeserializer, Passport, PassportExtractorResponse> {
    @Override
    protected PassportExtractorResponse response(Passport passport, ExceptionResponse exceptionResponse) {
        return new PassportExtractorResponse(passport, exceptionResponse);
    }
}
