package com.cyvaren.mobile.sdk.images;

/**
 * A source of images, as the module binds it.
 */
public interface ImageSource {
}
