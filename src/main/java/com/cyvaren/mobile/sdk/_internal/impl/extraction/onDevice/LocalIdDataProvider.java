package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * The ID data found on the device.
 */
public interface LocalIdDataProvider extends com.cyvaren.mobile.sdk._internal.extraction.id.IdDataProvider {
}
