package com.cyvaren.mobile.sdk.capture;

/**
 * A capture session, as the module binds it.
 */
public interface CaptureSession {
}
