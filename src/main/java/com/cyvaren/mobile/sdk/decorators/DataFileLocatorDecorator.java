package com.cyvaren.mobile.sdk.decorators;

/**
 * A data file locator that wraps the base one.
 */
public interface DataFileLocatorDecorator extends com.cyvaren.mobile.sdk.b.DataFileLocator {
}
