/*
 * Carries a luminance reading plus flags for whether it is saturated and stable;
 * TorchLuminanceSubscriber forwards all three.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class TorchLuminanceData {

    public final int luminance;
    public final boolean saturated;
    public final boolean stable;

    public TorchLuminanceData(int luminance, boolean saturated, boolean stable)
    {
        this.luminance = luminance;
        this.saturated = saturated;
        this.stable    = stable;
    }
}
