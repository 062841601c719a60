package com.cyvaren.mobile.sdk.storage;

/**
 * A file locator, as the file source binds it.
 */
public interface FileSource extends com.cyvaren.mobile.sdk.b.FileLocator {
}
