/*
 * The workflows' images, kept in memory for the app's process.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.capture.IImageStorage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageStorageImpl implements IImageStorage {
    /**
     * Static, so all instances share one map, and storing an id again replaces its image.
     * ConcurrentHashMap rejects null keys and values with a NullPointerException, which getImage
     * avoids by checking the id first.
     */
    private static final Map<String, Image> images = new ConcurrentHashMap<String, Image>();

    @Override
    public void storeImage(String id, Image image) {
        images.put(id, image);
    }

    @Override
    public Image getImage(String id) {
        return id != null ? images.get(id) : null;
    }
}
