package com.cyvaren.kmc.kui.uicontrols.data;

/**
 * When a captured image may be stamped with the device's location.
 */
public enum GpsUsageLimits {
    /** Whenever location is enabled. */
    ALWAYS_USE_IF_ENABLED
}
