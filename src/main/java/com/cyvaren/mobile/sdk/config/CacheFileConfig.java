package com.cyvaren.mobile.sdk.config;

/**
 * A cache file locator, as its config binds it.
 */
public interface CacheFileConfig extends com.cyvaren.mobile.sdk.b.CacheFileLocator {
}
