/*
 * Carries a latitude and longitude in double precision; ImageCapturedSubscriber narrows both to
 * float when it stores them.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.mobile.sdk._internal.Keep;

@Keep
public final class LocationEvent {

    public final double latitude;
    public final double longitude;

    public LocationEvent(double latitude, double longitude)
    {
        this.latitude  = latitude;
        this.longitude = longitude;
    }
}
