package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * An image source, as its input binds it.
 */
public interface ImageSourceInput extends com.cyvaren.mobile.sdk.images.ImageSource {
}
