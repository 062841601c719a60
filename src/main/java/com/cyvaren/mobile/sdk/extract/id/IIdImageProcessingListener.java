package com.cyvaren.mobile.sdk.extract.id;

import com.cyvaren.kmc.ken.engines.data.Image;

/**
 * Receives each side's image once it is prepared for extraction.
 */
public interface IIdImageProcessingListener {
    void onFrontImageProcessed(Image image);

    void onBackImageProcessed(Image image);
}
