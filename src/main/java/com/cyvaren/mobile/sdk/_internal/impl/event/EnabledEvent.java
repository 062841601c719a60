/*
 * Carries a single enabled flag as an immutable event payload.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class EnabledEvent {

    public final boolean enabled;

    public EnabledEvent(boolean enabled)
    {
        this.enabled = enabled;
    }
}
