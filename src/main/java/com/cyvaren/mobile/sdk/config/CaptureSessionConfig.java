package com.cyvaren.mobile.sdk.config;

/**
 * A capture session that wraps the base one, as its config binds it.
 */
public interface CaptureSessionConfig extends com.cyvaren.mobile.sdk.capture.CaptureSession {
}
