package com.cyvaren.mobile.sdk.config;

/**
 * A data file locator, as its config binds it.
 */
public interface DataFileConfig extends com.cyvaren.mobile.sdk.b.DataFileLocator {
}
