/*
 * Converts packed ARGB pixels of a width x height picture into YUV bytes.
 */
package com.cyvaren.mobile.sdk._internal;

public interface YuvConverter {
    byte[] convertToYuv(int[] argb, int width, int height);
}
