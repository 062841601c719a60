package com.selronix.docucite.utils;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Application-wide cache of decoded images, keyed by the image file's path.
 */
public class ImageCache {

    private final Map<String, Bitmap> images = new HashMap<String, Bitmap>();

    /**
     * Drops the image kept for this path, so the next reader decodes the file again.
     */
    public synchronized void evict(String path) {
        images.remove(path);
    }
}
