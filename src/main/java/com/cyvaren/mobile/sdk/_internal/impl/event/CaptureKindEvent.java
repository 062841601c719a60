/*
 * Carries a single integer capture kind as an immutable event payload.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class CaptureKindEvent {

    public final int kind;

    public CaptureKindEvent(int kind)
    {
        this.kind = kind;
    }
}
