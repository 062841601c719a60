package com.cyvaren.mobile.sdk.settings;

/**
 * A configuration, as its source binds it.
 */
public interface ConfigurationSource extends com.cyvaren.mobile.sdk.configuration.Configuration {
}
