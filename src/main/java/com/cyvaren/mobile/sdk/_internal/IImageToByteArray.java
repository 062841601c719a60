/*
 * Turns an image into the bytes sent for extraction.
 */
package com.cyvaren.mobile.sdk._internal;

import com.cyvaren.kmc.ken.engines.data.Image;

public interface IImageToByteArray {
    byte[] convert(Image image);
}
