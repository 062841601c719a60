/*
 * Announces a new DisplayRotation value held in an immutable field.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public class RotationChangedEvent {

    public final DisplayRotation rotation;

    public RotationChangedEvent(DisplayRotation rotation)
    {
        this.rotation = rotation;
    }
}
