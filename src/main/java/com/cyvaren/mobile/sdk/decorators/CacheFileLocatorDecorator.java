package com.cyvaren.mobile.sdk.decorators;

/**
 * A cache file locator that wraps the base one.
 */
public interface CacheFileLocatorDecorator extends com.cyvaren.mobile.sdk.b.CacheFileLocator {
}
