/*
 * Subclass of the standard IllegalArgumentException that keeps its detail message and also reports
 * the generic illegal-argument ErrorInfo, as NullPointerException does for null pointers.
 */
package com.cyvaren.kmc.kut.utilities.error;

public class IllegalArgumentException extends java.lang.IllegalArgumentException {

    private static final long serialVersionUID = 5403851723493567016L;

    /**
     * @param cause the detail message, also reported as the error cause.
     */
    public IllegalArgumentException(String cause) {
        super(cause);
        ErrorInfo errorInfo = ErrorInfo.KMC_GN_ILLEGAL_ARGUMENT_EXCEPTION;
        errorInfo.setErrCause(cause);
        ErrorEventDelegate.postErrorInfoBusEvent(errorInfo, null);
    }
}
