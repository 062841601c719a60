/*
 * Lists the display rotations an event can report, with UNSPECIFIED for none.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public enum DisplayRotation {

    UNSPECIFIED,
    LEFT,
    RIGHT,
    NATURAL,
    UPSIDEDOWN
}
