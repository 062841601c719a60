/*
 * Carries a single integer count as an immutable event payload.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class CountEvent {

    public final int count;

    public CountEvent(int count)
    {
        this.count = count;
    }
}
