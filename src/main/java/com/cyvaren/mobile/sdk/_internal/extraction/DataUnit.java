package com.cyvaren.mobile.sdk._internal.extraction;

import com.cyvaren.kmc.ken.engines.data.Image;

import java.util.Arrays;
import java.util.List;

/**
 * The images of one document to extract, in page order (for an ID: front, then back).
 */
public class DataUnit {
    private final List<Image> images;

    public DataUnit(Image... images) {
        this.images = Arrays.asList(images);
    }

    public List<Image> getImages() {
        return images;
    }
}
