/*
 * Immutable snapshot of device pose: a stability flag, a flatness flag and pitch and roll angles,
 * all fixed at construction.
 */
package com.cyvaren.mobile.sdk._internal.impl;

public class DeviceOrientation {

    public final boolean isStable;
    public final boolean isFlat;
    public final float pitch;
    public final float roll;

    public DeviceOrientation(final boolean stable, final boolean flat, final float pitch, final float roll) {
        isStable = stable;
        isFlat = flat;
        this.pitch = pitch;
        this.roll = roll;
    }
}
