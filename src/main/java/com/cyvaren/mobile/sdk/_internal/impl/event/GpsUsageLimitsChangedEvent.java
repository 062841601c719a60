/*
 * Carries a new GpsUsageLimits setting, which ImageCapturedSubscriber stores to decide whether
 * images get location stamps.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.kmc.kui.uicontrols.data.GpsUsageLimits;

public final class GpsUsageLimitsChangedEvent {

    public final GpsUsageLimits limits;

    public GpsUsageLimitsChangedEvent(GpsUsageLimits value)
    {
        limits = value;
    }
}
