package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.mobile.sdk._internal.YuvConverter;

/**
 * Converts packed ARGB pixels into an NV21 buffer.
 */
public class RgbToYuvConverter implements YuvConverter {

    @Override
    public byte[] convertToYuv(final int[] data, final int width, final int height) {

        final int yoffset = 0;
        // Chroma data starts right after the full-size Y plane.
        final int uvoffset = width * height;

        // NV21 needs width*height luma bytes plus one VU pair per 2x2 block (rounded up) for
        // chroma, e.g. 4x4 gives 16+8 = 24 bytes.
        final byte[] plainNv21 = new byte[uvoffset + 2 * ((width + 1) / 2) * ((height + 1) / 2)];

        int uvidx = 0;
        int yidx = 0;

        for (int j = 0, index = 0; j < height; j++) {
            for (int i = 0; i < width; i++, index++) {
                int rgbIndex = data[index];
                // Alpha is discarded; only the RGB channels are used.
                int R = (data[index] & 0xff0000) >> 16;
                int G = (data[index] & 0xff00) >> 8;
                int B = (data[index] & 0xff) >> 0;

                // well known RGB to YUV algorithm
                int Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                final int U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                final int V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                // NV21 has a plane of Y and interleaved planes of VU each
                // sampled by a factor of 2
                // meaning for every 4 Y pixels there are 1 V and 1 U.
                // Note the sampling is every other
                // pixel AND every other scanline.
                plainNv21[yoffset + yidx++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                // Column parity keeps the sampling pattern aligned on every row, whatever the
                // width.
                if (j % 2 == 0 && i % 2 == 0) {
                    // V precedes U in each pair, which is what distinguishes NV21 from NV12.
                    plainNv21[uvoffset + uvidx++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                    plainNv21[uvoffset + uvidx++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                }
            }
        }
        return plainNv21;
    }
}
