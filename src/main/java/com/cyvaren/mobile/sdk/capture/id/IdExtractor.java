package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk.capture.Extractor;
import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse;
import com.cyvaren.mobile.sdk.capture.model.Id;

/** Extracts a id's fields, on a server or on the device. */
public class IdExtractor extends Extractor<IIdDeserializer, Id, IdExtractorResponse> {
    @Override
    protected IdExtractorResponse response(Id id, ExceptionResponse exceptionResponse) {
        return new IdExtractorResponse(id, exceptionResponse);
    }
}
