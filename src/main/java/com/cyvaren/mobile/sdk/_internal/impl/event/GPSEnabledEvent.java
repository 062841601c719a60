/*
 * Carries whether GPS location use has been switched on or off.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.mobile.sdk._internal.Keep;

@Keep
public final class GPSEnabledEvent {

    public final boolean gpsEnabled;

    public GPSEnabledEvent(boolean enabled) {
        gpsEnabled = enabled;
    }
}
