package com.cyvaren.mobile.sdk.configuration;

/**
 * A configuration, as the module binds it.
 */
public interface Configuration {
}
