/*
 * An error as an extraction server reports it: the server's message, the type and message of the
 * exception behind it, its stack trace, and the inner exception, if any.
 */
package com.cyvaren.mobile.sdk.capture.extraction;

import java.io.Serializable;

public interface ExceptionResponse extends Serializable {
    String exceptionMessage();

    String exceptionType();

    ExceptionResponse innerException();

    String message();

    String stackTrace();
}
