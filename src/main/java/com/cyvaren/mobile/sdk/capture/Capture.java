package com.cyvaren.mobile.sdk.capture;

/**
 * The classification engine of a capture.
 */
public interface Capture extends com.cyvaren.mobile.sdk.classifier.ClassificationEngine {
}
