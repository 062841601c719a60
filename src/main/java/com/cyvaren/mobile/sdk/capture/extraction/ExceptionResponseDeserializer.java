/*
 * The exception response of an extraction's error: a server's error reply (a JSON object, as the
 * RTTI server writes it) as the server wrote it, any other error as it was raised.
 */
package com.cyvaren.mobile.sdk.capture.extraction;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk._internal.impl.extraction.rtti.JsonExceptionResponse;
import com.cyvaren.mobile.sdk.extract.server.ExtractionServerException;

public class ExceptionResponseDeserializer implements IExceptionResponseDeserializer {
    @Override
    public ExceptionResponse deserialize(Exception error) {
        final String message = error.getMessage();
        if (error instanceof ExtractionServerException && message != null && message.trim().startsWith("{")) {
            return new JsonExceptionResponse(message);
        }
        return new ExceptionResponseImpl(error);
    }
}
