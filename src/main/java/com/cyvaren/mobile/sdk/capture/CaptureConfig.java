package com.cyvaren.mobile.sdk.capture;

/**
 * The classification engine that a capture is configured with.
 */
public interface CaptureConfig extends com.cyvaren.mobile.sdk.classifier.ClassificationEngine {
}
