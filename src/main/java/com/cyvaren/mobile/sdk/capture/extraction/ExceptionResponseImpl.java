/*
 * Turns a Throwable into plain strings when it is built: its message, its simple class name and
 * its full printed stack trace. The ExceptionResponse getters then return those strings.
 */
package com.cyvaren.mobile.sdk.capture.extraction;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionResponseImpl implements ExceptionResponse {
    ExceptionResponse innerResponse;
    String exceptionMessageText = "";
    String exceptionTypeName = "";
    String messageText = "";
    String stackTraceText = "";

    public ExceptionResponseImpl(Throwable throwable) {
        // The cause chain is not mapped to nested responses; causes appear only inside the stack
        // trace text.
        this.innerResponse = null;
        // Throwable.getMessage may return null, which replaces the empty-string default.
        this.exceptionMessageText = throwable.getMessage();
        // Simple name without the package, e.g. "IllegalStateException"; anonymous classes yield
        // an empty string.
        this.exceptionTypeName = throwable.getClass().getSimpleName();
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        this.stackTraceText = stringWriter.toString();
    }

    @Override // com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse
    public String exceptionMessage() {
        return this.exceptionMessageText;
    }

    @Override // com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse
    public String exceptionType() {
        return this.exceptionTypeName;
    }

    @Override // com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse
    public ExceptionResponse innerException() {
        return this.innerResponse;
    }

    @Override // com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse
    public String message() {
        return this.messageText;
    }

    @Override // com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse
    public String stackTrace() {
        return this.stackTraceText;
    }
}
