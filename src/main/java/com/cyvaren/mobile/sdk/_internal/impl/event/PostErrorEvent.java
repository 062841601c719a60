/*
 * Carries a RuntimeException so it can be posted on the bus as an event.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public class PostErrorEvent {

    public final RuntimeException exception;

    public PostErrorEvent(RuntimeException ex)
    {
        exception = ex;
    }
}
