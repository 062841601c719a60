/*
 * Subclass of the standard NullPointerException that keeps its detail message and also reports a
 * generic null-pointer ErrorInfo on the error bus.
 */
package com.cyvaren.kmc.kut.utilities.error;

/**
 * Customized NullPointerException
 */
public class NullPointerException extends java.lang.NullPointerException {
	
	private static final long serialVersionUID = -1470659987073665908L;

	/**
	 * Constructor for NullPointerException.
	 * @param cause the detail message, also posted as the error cause.
	 */
	public NullPointerException(String cause) {
		
		super(cause);
		
		ErrorInfo errorInfo = ErrorInfo.KMC_GN_NULL_POINTER_EXCEPTION;		
		// The detail message is stored as the error cause before the event is posted.
		errorInfo.setErrCause(cause);		
		ErrorEventDelegate.postErrorInfoBusEvent(errorInfo, null);
		
	}
}
