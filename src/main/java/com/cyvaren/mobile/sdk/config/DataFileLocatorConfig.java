package com.cyvaren.mobile.sdk.config;

/**
 * A data file locator that wraps the base one, as its config binds it.
 */
public interface DataFileLocatorConfig extends com.cyvaren.mobile.sdk.b.DataFileLocator {
}
