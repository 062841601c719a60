/*
 * Returns the Configuration for a given document type and capture API name.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.android.abc.configuration.Configuration;

public interface IdConfigurationProvider {
    Configuration getConfiguration(String documentType, String captureApi);
}
