package com.cyvaren.mobile.sdk.input;

/**
 * The settings of an extraction, as the module binds them.
 */
public interface ExtractionSettings {
}
