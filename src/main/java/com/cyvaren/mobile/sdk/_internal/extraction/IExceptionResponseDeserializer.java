/*
 * Turns the error that ended an extraction into the exception response that the caller gets: a
 * server's error reply as the server wrote it, any other error as it was raised.
 */
package com.cyvaren.mobile.sdk._internal.extraction;

import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse;

public interface IExceptionResponseDeserializer {
    ExceptionResponse deserialize(Exception error);
}
