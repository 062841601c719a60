/*
 * Carries the errors of an ID extraction's front and back sides in one checked exception.
 */
package com.cyvaren.mobile.sdk.extract.id;

/**
 * The errors of an ID extraction's two sides; either may be null.
 */
public class AggregateException extends Exception {
    private final Exception frontException;
    private final Exception backException;

    public AggregateException(Exception frontException, Exception backException) {
        // The cause is the front error when there is one, else the back error, so with both null
        // the cause is null.
        super(frontException != null ? frontException : backException);
        this.frontException = frontException;
        this.backException = backException;
    }

    public Exception getFrontException() {
        return frontException;
    }

    public Exception getBackException() {
        return backException;
    }
}
