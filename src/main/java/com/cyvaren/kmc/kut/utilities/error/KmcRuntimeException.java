/*
 * Unchecked exception that carries an ErrorInfo and posts that ErrorInfo as a bus event through
 * ErrorEventDelegate as soon as it is constructed. The message is always the error code, a colon
 * and the message text, and getErrorInfo returns the same ErrorInfo object to handlers.
 */
package com.cyvaren.kmc.kut.utilities.error;

/**
 * This class represents KMC run-time exception.
 *
 */
public class KmcRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1279862250221568252L;
	private ErrorInfo errorInfo;
	
	/**
	 * Constructor for KmcRuntimeException.
	 * @param errorInfo error information.
	 */
	public KmcRuntimeException(ErrorInfo errorInfo) {
		// With no cause given, the error description is wrapped in a new Throwable, so
		// getCause().getMessage() returns that description.
		super(errorInfo.getErr() + ": " + errorInfo.getErrMsg(),
				new Throwable(errorInfo.getErrDesc(), null));

		this.errorInfo = errorInfo;

		ErrorEventDelegate.postErrorInfoBusEvent(errorInfo, null);
	}
	
	/**
	 * Constructor for KmcRuntimeException.
	 * @param errorInfo error information.
	 * @param cause {@link java.lang.Throwable} denoting the cause.  
	 */
	public KmcRuntimeException(ErrorInfo errorInfo, Throwable cause) {
		super(errorInfo.getErr() + ": " + errorInfo.getErrMsg(), cause);
		
		this.errorInfo = errorInfo;
		
		ErrorEventDelegate.postErrorInfoBusEvent(errorInfo, null);
	}
	
	/**
	 * Returns error information.
	 * @return  error information.
	 */
	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}
	
}
