package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.input.ExtractionSettings;

/**
 * The extraction settings that the module binds.
 */
public class ExtractionSettingsImpl implements ExtractionSettings {
}
