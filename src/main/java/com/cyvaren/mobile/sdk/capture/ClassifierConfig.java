package com.cyvaren.mobile.sdk.capture;

/**
 * The analyzer that a classifier is configured with.
 */
public interface ClassifierConfig extends com.cyvaren.mobile.sdk.config.ExtractionConfig {
}
