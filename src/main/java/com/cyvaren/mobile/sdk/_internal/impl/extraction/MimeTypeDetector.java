/*
 * Tells an image's MIME type from the first byte of its file: JPEG (0xFF), PNG (0x89), TIFF ('I'
 * or 'M'), GIF ('G') or BMP ('B'); any other is sent as plain bytes.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction;

public final class MimeTypeDetector {
    private MimeTypeDetector() {
    }

    public static String detect(byte first) {
        switch (first & 0xFF) {
            case 0xFF:
                return "image/jpeg";
            case 0x89:
                return "image/png";
            case 'I':
            case 'M':
                return "image/tiff";
            case 'G':
                return "image/gif";
            case 'B':
                return "image/bmp";
            default:
                return "application/octet-stream";
        }
    }
}
