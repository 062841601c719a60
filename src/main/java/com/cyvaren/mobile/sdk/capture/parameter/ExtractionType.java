/*
 * Where extraction runs: on the RTTI server, on the KTA server, or on the device. The order is the
 * one the extraction server binding relies on.
 */
package com.cyvaren.mobile.sdk.capture.parameter;

public enum ExtractionType {
    RTTI,
    KTA,
    ON_DEVICE
}
