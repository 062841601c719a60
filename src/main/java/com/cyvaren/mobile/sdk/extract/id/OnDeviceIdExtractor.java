package com.cyvaren.mobile.sdk.extract.id;

/**
 * The on-device ID extractor.
 */
public interface OnDeviceIdExtractor extends com.cyvaren.mobile.sdk.extract.id.IIdExtractor {
}
