package com.cyvaren.mobile.sdk.config;

/**
 * The image analyzer that an extraction classifies with.
 */
public interface ExtractionConfig extends com.cyvaren.mobile.sdk.classifier.ImageAnalyzer {
}
