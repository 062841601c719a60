/*
 * What the image statistics keep of an image: its id, size in bytes and MIME type, and the id of
 * the document or context it belongs to.
 */
package com.cyvaren.mobile.sdk.appstats;

import com.cyvaren.kmc.ken.engines.data.Image;

public class ImageStatsInfo {
    final String imageId;
    final long imageSize;
    final String mimeType;
    final String ownerId;

    public ImageStatsInfo(Image image, String ownerId) {
        this.imageId = image.getImageID();
        this.imageSize = image.getImageSize();
        this.mimeType = String.valueOf(image.getImageMimeType());
        this.ownerId = ownerId;
    }
}
