/*
 * Writes an image's events: the image id, its size, its MIME type and its owner's id.
 */
package com.cyvaren.mobile.sdk.appstats;

import com.cyvaren.kmc.kut.utilities.appstats.type.AppStatsEventIDType;

public class ImageStatsWriter extends AppStatsWriter {

    public void write(AppStatsEventIDType type, ImageStatsInfo info) {
        record(type, info.imageId, info.imageSize, info.mimeType, info.ownerId);
    }
}
