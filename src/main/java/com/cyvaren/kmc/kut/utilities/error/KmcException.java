/*
 * Checked exception of the capture SDK, carrying an ErrorInfo. Like KmcRuntimeException, the
 * message is the error code, a colon and the message text.
 */
package com.cyvaren.kmc.kut.utilities.error;

public class KmcException extends Exception {

    private static final long serialVersionUID = 1L;
    private final ErrorInfo errorInfo;

    public KmcException(ErrorInfo errorInfo) {
        super(errorInfo.getErr() + ": " + errorInfo.getErrMsg());
        this.errorInfo = errorInfo;
    }

    public KmcException(ErrorInfo errorInfo, Throwable cause) {
        super(errorInfo.getErr() + ": " + errorInfo.getErrMsg(), cause);
        this.errorInfo = errorInfo;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
